/*
 * Runs on click in a fixed order: store the episode id, report the episode, then dismiss.
 */
package cyc.feature.player.component

import androidx.compose.runtime.MutableState
import app.data.domain.DanDanPlayEpisode

class EpisodeItemClickHandler(
    private val episode: DanDanPlayEpisode,
    private val onEpisodeSelected: (DanDanPlayEpisode) -> Unit,
    private val onDismiss: () -> Unit,
    private val selectedEpisodeId: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        // The id is stored before the callbacks run, so the highlight is already set when they are
        // called.
        selectedEpisodeId.value = episode.episodeId
        onEpisodeSelected(episode)
        onDismiss()
    }
}
