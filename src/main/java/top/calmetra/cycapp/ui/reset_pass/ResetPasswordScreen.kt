/*
 * Shows a password-reset screen with three password fields and a submit button, and checks the
 * input locally before asking the view model to change the password. The scene and its content
 * share one ResetPasswordVM: input is checked in submitPasswordChange, and any problem is posted
 * as a ShowMessage side effect rather than shown directly. The scene collects those side effects,
 * showing messages in the shared snackbar host and popping the back stack on NavigateBack.
 */
package top.calmetra.cycapp.ui.reset_pass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import org.orbitmvi.orbit.compose.collectSideEffect
import theme2.getCurrentAppearance
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.LocalSnackbarHostState
import top.calmetra.cycapp.ui.common.PasswordTextField
import top.calmetra.cycapp.ui.common.rememberMutableStateOf

@Composable
fun ResetPasswordScene() {
    val controller = LocalNavController.current
    val vm = hiltViewModel<ResetPasswordVM>()
    // The snackbar host comes from a composition local, so messages appear in whatever host an
    // enclosing screen provides.
    val state = LocalSnackbarHostState.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getCurrentAppearance().background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        AppToolBar(
            title = "重置密码",
            textStyle = TextStyle(
                color = getCurrentAppearance().textColor, fontSize = 20.sp
            ),
            navigationIcon = (R.drawable.ic_back),
            onNavigationClick = {
                controller.popBackStack()
            },
        )

        ContentView()
    }
    // Every message or back navigation posted to the view model, including those raised by input
    // checks in ContentView, arrives here.
    vm.collectSideEffect {
        when (it) {
            ResetPasswordEffect.NavigateBack -> {
                controller.popBackStack()
            }

            is ResetPasswordEffect.ShowMessage -> {
                // showSnackbar suspends until the snackbar is dismissed or times out, so it runs
                // inside the collector's coroutine.
                state.showSnackbar(it.message)
            }
        }
    }
}

private fun showMessage(
    vm: ResetPasswordVM,
    s: String,
) {
    // Uses the non-suspending post because callers are plain click and keyboard callbacks with no
    // coroutine scope.
    vm.postSideEffectNotSuspend(ResetPasswordEffect.ShowMessage(s))
}

private fun submitPasswordChange(
    vm: ResetPasswordVM,
    passwordOld: MutableState<TextFieldValue>,
    passwordNew: MutableState<TextFieldValue>,
    passwordComfirm: MutableState<TextFieldValue>,
) {
    // All three fields must be non-empty before any other check runs; if one is blank, only the
    // fill-in-everything message is shown.
    if (passwordOld.value.text.isNotEmpty() && passwordNew.value.text.isNotEmpty() && passwordComfirm.value.text.isNotEmpty()) {
        // Checks run in a fixed order and stop at the first failure: mismatch, then length, then
        // reuse of the old password. For example, new "abc" and confirm "abc" pass the match check
        // but fail the length check.
        if (passwordNew.value.text != passwordComfirm.value.text) {
            showMessage(vm, "两次密码输入不一致")
        } else if (passwordNew.value.text.length < 6) {
            showMessage(vm, "密码长度不能小于6位")
        } else if (passwordOld.value.text == passwordComfirm.value.text) {
            // At this point new and confirm are equal, so comparing the old password with confirm
            // is the same as comparing it with new.
            showMessage(vm, "新密码不能与原密码相同")
        } else {
            // Confirm is passed as the new password, which is safe because it equals new here;
            // e.g. old "abc123", new and confirm "abcdef" reach this call.
            vm.changePass(passwordOld.value.text, passwordComfirm.value.text)
        }
    } else {
        showMessage(vm, "请填写完整信息")
    }
}

@Composable
private fun ContentView() {
    // Field values are remembered across recompositions and are read by submitPasswordChange only
    // through these state holders.
    val passwordOld = rememberMutableStateOf { TextFieldValue() }
    val passwordNew = rememberMutableStateOf { TextFieldValue() }
    val passwordComfirm = rememberMutableStateOf { TextFieldValue() }
    // With no nested view model store owner, this resolves to the same instance the scene
    // obtained, so side effects posted from here reach the scene's collector.
    val vm = hiltViewModel<ResetPasswordVM>()
    Column(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PasswordTextField(
            value = passwordOld.value,
            onValueChange = {
                passwordOld.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            hint = "请输入原密码",
            isPassword = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password, imeAction = ImeAction.Next
            ),
        )

        PasswordTextField(
            value = passwordNew.value,
            onValueChange = {
                passwordNew.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            hint = "请输入新密码",
            isPassword = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password, imeAction = ImeAction.Next
            ),
        )

        // The last field's done action and the button below both run the same validation, so
        // submitting from the keyboard and by tapping behave identically.
        PasswordTextField(
            value = passwordComfirm.value,
            onValueChange = {
                passwordComfirm.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            hint = "确认新密码",
            isPassword = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
            ),
            keyboardActions = KeyboardActions(onDone = {
                submitPasswordChange(vm, passwordOld, passwordNew, passwordComfirm)
            }),
        )


        //提交按钮
        Button(
            onClick = {
                submitPasswordChange(vm, passwordOld, passwordNew, passwordComfirm)
            },
            Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .height(48.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(contentColor = getCurrentAppearance().onPrimary),
            content = ResetButtonContent.buttonContent,
        )
    }
}
