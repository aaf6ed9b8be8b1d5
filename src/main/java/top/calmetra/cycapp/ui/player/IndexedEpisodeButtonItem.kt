/*
 * Renders one episode as a full-width outlined button labelled by DandanEpisodeText. Pressing it
 * calls DanmakuLoadAction.loadDanmaku, which is built from the view model, the episode, its list
 * position, the caller's onClick callback, a Context and a shared text state.
 */
package top.calmetra.cycapp.ui.player

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import welrizo.api.dandanplay.v2.model.SearchEpisodesResponse.Anime.Episode2
import theme2.AppColors

class IndexedEpisodeButtonItem(
    private val episodes: List<Episode2>,
    private val vm: PlayerScreenVM,
    private val onClick: () -> Unit,
    private val context: Context,
    private val state: MutableState<String>,
    private val colors: AppColors,
) {
    @Composable
    fun LazyItemScope.IndexedEpisodeButtonItem(index: Int) {
        val item = episodes[index]
        // The index is passed along with the episode, so the action gets the episode's position in
        // the list.
        val action = DanmakuLoadAction(vm, item, index, onClick, context, state)
        OutlinedButton(
            onClick = action::loadDanmaku,
            modifier = Modifier.fillMaxWidth()
        ) {
            DandanEpisodeText(item, colors).dandanEpisodeText()
        }
    }
}
