/*
 * Prints the history-sync error and reports it in a snackbar.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector

internal class SyncHistoryErrorHandler(
    private val vm: PlayerScreenVM,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        error: Throwable,
    ) {
        error.printStackTrace()
        // No Syntax is held here, so a new intent is opened to show the message.
        vm.intent {
            vm.showSnackbar(this, "同步历史失败: ${error.message}")
        }
    }
}
