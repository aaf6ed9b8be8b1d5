/*
 * Shows a report-failure snackbar when the report flow throws. The collector argument is ignored.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class ReportCommentErrorHandler(
    private val vm: PlayerScreenVM,
    private val intent: Syntax<PlayerScreenState, PlayerAction>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        error: Throwable,
    ) {
        // A throwable without a message makes the template print "null".
        vm.showSnackbar(intent, "举报失败，${error.message}")
    }
}
