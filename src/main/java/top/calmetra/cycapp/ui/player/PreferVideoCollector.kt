/*
 * Collects each emitted list of videos and stores it in the player screen state as a successful
 * preferred-video result through the Orbit intent.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import top.calmetra.model.VideoItemData
import org.orbitmvi.orbit.syntax.Syntax

internal class PreferVideoCollector(
    private val intent: Syntax<PlayerScreenState, *>,
) : FlowCollector<List<VideoItemData>> {
    override suspend fun emit(value: List<VideoItemData>) {
        // Each emission replaces the previous list rather than appending to it.
        intent.reduce {
            state.copy(
                preferVideoState = PreferVideoState.Success(value)
            )
        }
    }
}
