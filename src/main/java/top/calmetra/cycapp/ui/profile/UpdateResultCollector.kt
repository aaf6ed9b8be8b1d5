/*
 * Turns the Boolean result of a profile update into feedback: true reloads UserData, whose failure
 * or success callback posts the matching snackbar, and false posts a failure snackbar directly.
 */
package top.calmetra.cycapp.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class UpdateResultCollector(
    private val vm: ProfileVM,
    private val scope: Syntax<PreferState, ProfileSideEffect>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleUpdateResult(value)
    }

    private suspend fun handleUpdateResult(it: Boolean) {
        if (it) vm.userData.initState(
            { vm.sendSnackBar(scope, "更新资源失败") }
        ) {
            vm.sendSnackBar(scope, "修改成功")
        } else vm.sendSnackBar(scope, "修改失败")
    }

}
