/*
 * Handles errors in the delete-comment flow and has the shape of a Flow catch action. It ignores
 * the collector and shows a snackbar with the failure text followed by the throwable's message,
 * which prints as "null" when absent.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class AdminDeleteCommentErrorHandler(
    private val vm: PlayerScreenVM,
    private val intent: Syntax<PlayerScreenState, PlayerAction>,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable) {
        vm.showSnackbar(intent, "删除失败： ${p2.message}")
    }
}
