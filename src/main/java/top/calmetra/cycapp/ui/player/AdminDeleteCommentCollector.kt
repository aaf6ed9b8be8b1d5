/*
 * Reacts to the result of an admin comment deletion. It reinitializes the view model's comments,
 * then shows a snackbar whose text depends on whether the emitted Boolean reports success.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class AdminDeleteCommentCollector(
    private val vm: PlayerScreenVM,
    private val intent: Syntax<PlayerScreenState, PlayerAction>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        vm.initComment()
        vm.showSnackbar(intent, "删除${if (value) "成功, 手动刷新一下" else "失败"}")
    }
}
