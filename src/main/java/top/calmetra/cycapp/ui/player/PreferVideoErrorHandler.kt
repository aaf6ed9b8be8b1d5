/*
 * Turns a throwable from the preferred-video flow into an Error state. The collector argument is
 * not read.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import top.calmetra.cycapp.ui.player.PreferVideoState
import org.orbitmvi.orbit.syntax.Syntax

internal class PreferVideoErrorHandler(
    private val intent: Syntax<PlayerScreenState, *>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        error: Throwable,
    ) {
        // This overwrites any earlier Success list, so the screen keeps only the latest outcome.
        intent.reduce { state.copy(preferVideoState = PreferVideoState.Error(error)) }
    }
}
