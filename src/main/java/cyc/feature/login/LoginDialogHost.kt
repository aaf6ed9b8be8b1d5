/*
 * Shows a login sheet and a register sheet, both fed by one retained LoginDialogStore that
 * supplies loading flags and error messages and runs the login and register calls. Requests from
 * the event center open the login sheet, and each sheet's callbacks hide it before expanding the
 * other sheet or pushing the password-retrieval route. Sheet animations run in a coroutine scope
 * tied to this composition.
 */
package cyc.feature.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.composables.core.SheetDetent
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.collectLoginDialogRequest
import cyc.core.foundation.event.showToast
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.retained.rememberRetained
import cyc.data.navigation.Route
import cyc.feature.login.sheet.LoginBottomSheet
import cyc.feature.login.sheet.RegisterBottomSheet
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.login_success
import app.ui.sheet.rememberModalBottomSheetState

/**
 * 登录弹窗宿主组件
 *
 * 职责：
 * - 订阅登录请求事件并控制登录/注册底部弹窗的显示；
 * - 通过 [rememberRetained] 获取保留的 [LoginDialogStore]；
 * - 处理「登录 ↔ 注册」弹窗切换及「找回密码」导航跳转。
 */
@Composable
fun LoginDialogHost() {
    // 保留的登录 Store
    val store = rememberRetained {
        // The store is created once and kept across recomposition by rememberRetained, and it is
        // handed the retained scope so its work is not tied to this composition's scope.
        LoginDialogStore().also { store -> store.attachScope(it.scope) }
    } as LoginDialogStore
    // 登录弹窗的展开/收起状态
    val loginSheetState = rememberModalBottomSheetState()
    // 注册弹窗的展开/收起状态
    val registerSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val navigator = LocalNavigator.current
    // The text is resolved during composition because the login callback runs outside composition
    // and cannot call stringResource.
    val successMessage = stringResource(Res.string.login_success)

    // 登录弹窗：处理登录提交、切换至注册、找回密码
    LoginBottomSheet(
        state = loginSheetState,
        loading = store.isLoggingIn,
        errorMessage = store.loginError,
        onLogin = { account, password ->
            keyboardController?.hide()
            store.login(account, password) {
                EventCenter.showToast(successMessage)
                scope.launch { loginSheetState.animateTo(SheetDetent.Hidden) }
            }
        },
        showRegister = {
            scope.launch {
                // Both animations are awaited in order within one coroutine, so the login sheet is
                // fully hidden before the register sheet expands.
                loginSheetState.animateTo(SheetDetent.Hidden)
                registerSheetState.animateTo(SheetDetent.FullyExpanded)
            }
        },
        onRetrievePassword = {
            scope.launch {
                loginSheetState.animateTo(SheetDetent.Hidden)
                // Navigation starts only after the hide animation finishes.
                navigator.push(Route.Settings.RetrievePassword)
            }
        }
    )

    // 注册弹窗：处理注册提交、切换回登录
    RegisterBottomSheet(
        state = registerSheetState,
        loading = store.isRegistering,
        errorMessage = store.registerError,
        onRegister = { account, password ->
            keyboardController?.hide()
            store.register(account, password) {
                // 注册成功后关闭注册弹窗
                scope.launch { registerSheetState.animateTo(SheetDetent.Hidden) }
            }
        },
        showLogin = {
            scope.launch {
                registerSheetState.animateTo(SheetDetent.Hidden)
                loginSheetState.animateTo(SheetDetent.FullyExpanded)
            }
        }
    )

    // 订阅事件总线中的登录请求事件
    LaunchedEffect(Unit) {
        // This collector starts once when the host enters composition. Each request hides the
        // register sheet first, so only the login sheet is left showing whichever sheet was open.
        EventCenter.collectLoginDialogRequest {
            keyboardController?.hide()
            scope.launch {
                registerSheetState.animateTo(SheetDetent.Hidden)
                loginSheetState.animateTo(SheetDetent.FullyExpanded)
            }
        }
    }
}
