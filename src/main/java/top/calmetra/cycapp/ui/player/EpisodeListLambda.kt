/*
 * Renders a rounded card listing the current video's episodes by name and switches playback to the
 * tapped one. State comes from the view model in the composition local. An episode is highlighted
 * when its code equals the state's playerCode. A tap runs the caller's callback and then passes
 * that episode's code to updatePlayerCode.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.orbitmvi.orbit.compose.collectAsState
import theme.AppTheme
import top.calmetra.cycapp.LocalPlayerScreenVM
import top.calmetra.cycapp.ui.common.asSp
import top.calmetra.cycapp.ui.common.clickableItem
import top.calmetra.model.Episode

internal object EpisodeListLambda {

    /**
     * Only the episode's code reaches the view model, and onSelect always runs first.
     */
    internal fun selectPlayerCode(onSelect: () -> Unit, vm: PlayerScreenVM, episode: Episode) {
        onSelect()
        vm.updatePlayerCode(episode.code)
    }


    @Composable
    internal fun renderContent(
        scope: ColumnScope, onSelect: () -> Unit
    ) {
        // This throws ClassCastException if the local holds another view model class.
        val vm = LocalPlayerScreenVM.current as PlayerScreenVM
        val state by vm.collectAsState()
        val colors = AppTheme.colors

        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colors.card, shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .padding(horizontal = 32.dp, vertical = 41.dp)
        ) {
            // When details or the episode list are null, the card is drawn with no entries.
            // Episodes that share one code would all be highlighted together.
            state.detail?.episodes?.forEach { episode ->
                val selected = state.playerCode == episode.code
                Text(
                    text = episode.name,
                    color = if (selected) colors.primary else colors.secondary,
                    fontWeight = FontWeight.Medium,
                    fontSize = 20.asSp,
                    modifier = Modifier.clickableItem {
                        selectPlayerCode(onSelect, vm, episode)
                    }
                )
            }
        }
    }
}
