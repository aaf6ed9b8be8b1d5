/*
 * Renders one search-result anime as a full-width outlined button labelled through
 * DandanTitleText. Pressing it calls DandanSelectAction.selectDandanAnimeEpisode. That action
 * receives the anime together with the view model, the dialog flag, the episode and title text
 * states and the selected-index state, all shared with the enclosing screen.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import welrizo.api.dandanplay.v2.model.SearchEpisodesResponse.Anime
import theme2.AppColors

class EpisodeButtonItem(
    private val animes: List<Anime>,
    private val vm: PlayerScreenVM,
    private val dialogState: MutableState<Boolean>,
    private val episodeState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val selectedIndex: MutableIntState,
    private val colors: AppColors,
) {
    @Composable
    fun LazyItemScope.EpisodeButtonItem(index: Int) {
        val item = animes[index]
        // A new action is built on each composition of this item, and it only holds references to
        // the states it was given.
        val action = DandanSelectAction(
            item,
            vm,
            dialogState,
            episodeState,
            titleState,
            selectedIndex
        )
        OutlinedButton(
            onClick = action::selectDandanAnimeEpisode,
            modifier = Modifier.fillMaxWidth()
        ) {
            DandanTitleText(item, colors).dandanTitleText(item)
        }
    }
}
