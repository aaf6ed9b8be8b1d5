/*
 * Shows a snackbar for each comment-report result, choosing success text for true and failure text
 * otherwise.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class ReportCommentCollector(
    private val vm: PlayerScreenVM,
    private val intent: Syntax<PlayerScreenState, PlayerAction>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The chosen word is appended to a fixed prefix to form one message.
        val message = if (value) "成功" else "失败"
        vm.showSnackbar(intent, "举报$message")
    }
}
