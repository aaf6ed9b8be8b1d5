/*
 * Builds the login UI in Compose. LoginDialog hosts LoginTitle and LoginContent in a bottom sheet
 * and hands both the sheet's hide callback, so a successful login or a jump to password retrieval
 * closes the sheet. LoginContent keeps the typed username and password in local state and passes
 * their text to LoginVm.login from the button or the password keyboard's done action. The dialog
 * sets a local flag once the sheet is shown, and LoginContent reads it through showKeyboard to
 * focus the username field. ShowMessage side effects collected in the dialog are shown as a
 * snackbar.
 */
package top.calmetra.cycapp.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import org.orbitmvi.orbit.compose.collectSideEffect
import theme.appColors
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.Pager
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.BaseBottomSheetDialog
import top.calmetra.cycapp.ui.common.PasswordTextField
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.currSnackbarHostState
import top.calmetra.cycapp.ui.common.navigateTo
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.utils.openUrl

/**
 * Renders the credential fields, the agreement links and the login button. onLoginSuccess runs
 * only from the callback given to vm.login. With the default showKeyboard, which always returns
 * false, the username field is never focused automatically.
 */
@Composable
fun LoginContent(
    onLoginSuccess: () -> Unit,
    showKeyboard: () -> Boolean = { false },
) {
    // TextFieldValue also holds the selection and cursor, but only its text is sent to login; both
    // fields start empty.
    var usernameValue by rememberMutableStateOf { TextFieldValue() }
    var passwordValue by rememberMutableStateOf { TextFieldValue() }
    // Remembered so that the requester attached to the username field is the same one the
    // LaunchedEffect below calls.
    val focusRequester = remember { FocusRequester() }

    val vm: LoginVm = hiltViewModel()

    Column(
        Modifier.fillMaxSize().padding(horizontal = 20.dp)
    ) {
        val colors = appColors()
        // The username field reuses PasswordTextField without useVisualTransformation, so its text
        // stays readable; its IME key is set to Next.
        PasswordTextField(
            value = usernameValue,
            onValueChange = { usernameValue = it },
            modifier = Modifier.fillMaxWidth()
                .padding(top = 32.dp)
                .height(48.dp)
                .focusRequester(focusRequester),
            placeholder = stringResource(R.string.login_username_hint),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )
        // The password is masked. Its done action calls login with onLoginSuccess alone and posts
        // no ShowMessage, unlike the button path.
        PasswordTextField(
            value = passwordValue,
            onValueChange = { passwordValue = it },
            modifier = Modifier.fillMaxWidth()
                .padding(top = 16.dp)
                .height(48.dp),
            placeholder = stringResource(R.string.login_password_hint),
            useVisualTransformation = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            keyboardActions = KeyboardActions(onDone = {
                vm.login(usernameValue.text, passwordValue.text) { onLoginSuccess() }
            })
        )

        // Characters 8..14 and 14..20 are the two bracketed document titles
        val linkText = buildAnnotatedString {
            append("已仔细阅读并同意《隐私条款》《免责声明》")
            addUrlAnnotation(UrlAnnotation("https://xxxxxxxx.com"), 8, 14)
            addStyle(SpanStyle(color = colors.primary), 8, 14)
            addUrlAnnotation(UrlAnnotation("https://xxxxxxxx.com"), 14, 20)
            addStyle(SpanStyle(color = colors.primary), 14, 20)
        }

        val context = LocalContext.current
        // Stays null until the Text's first layout, so a tap before then is ignored.
        var layoutResult by rememberMutableStateOf<TextLayoutResult?> { null }
        Text(
            linkText,
            modifier = Modifier.padding(top = 12.dp)
                .pointerInput(Unit) {
                    // For example, a tap over offset 10 falls in 8..14 and opens the first link;
                    // offset 14 belongs only to 14..20 because the end is exclusive, and offsets
                    // 0..7 find no annotation.
                    detectTapGestures { pos ->
                        layoutResult?.apply {
                            val position = getOffsetForPosition(pos)
                            // A collapsed range at the same start and end returns the annotations
                            // covering that single character; firstOrNull takes the first of them.
                            linkText.getUrlAnnotations(position, position)
                                .firstOrNull()
                                ?.apply {
                                    context.openUrl(item.url)
                                }
                        }
                    }
                },
            fontSize = 12.sp,
            onTextLayout = { layoutResult = it }
        )

        // The whole rounded box is the click target, and the label is centred inside it.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .height(48.dp)
                .background(colors.primary, CircleShape)
                .alphaClickable {
                    // The message is posted before onLoginSuccess, so it is queued before the
                    // dialog's hide runs.
                    vm.login(usernameValue.text, passwordValue.text) {
                        vm.postSideEffectNotSuspend(LoginSideEffect.ShowMessage("登录成功"))
                        onLoginSuccess()
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.login_btn_text),
                style = TextStyle(
                    color = colors.surface,
                    fontWeight = FontWeight.W600,
                    fontSize = 16.sp,
                )
            )
        }
    }

    // The key is the value showKeyboard returns now, so the effect reruns when the value changes
    // and requests focus only when it becomes true.
    LaunchedEffect(showKeyboard()) {
        if (showKeyboard()) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Shows a 400dp bottom sheet holding the login title and form. The sheet's onShow sets
 * internalShowFlag, which turns on LoginContent's keyboard focus, and its hide callback closes the
 * sheet after a login or a password-retrieval jump.
 */
@Composable
fun LoginDialog(
    showFlag: MutableState<Boolean>,
    onToggleClick: () -> Unit = {},
) {
    val vm: LoginVm = hiltViewModel()

    val colors = appColors()
    // Keyed on showFlag, so it starts out false each time the dialog is toggled
    val internalShowFlag = rememberMutableStateOf(showFlag.value) { false }
    // showFlag is passed straight through, so the caller and the sheet share one visibility state;
    // zero window insets leave the sheet unpadded by system bars.
    BaseBottomSheetDialog(
        show = showFlag,
        modifier = Modifier.fillMaxWidth()
            .height(400.dp)
            .background(
                colors.surface,
                RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
            ),
        true,
        windowInsets = { WindowInsets(0, 0, 0, 0) },
        onShow = {
            internalShowFlag.value = true
        },
        showKeyboard = true
    ) { hide ->
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 25.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Hiding is passed as both callbacks, so opening password retrieval or logging in
            // closes the sheet.
            LoginTitle(
                onRetrievePasswordClick = hide,
                onToggleClick = onToggleClick,
            )
            LoginContent(
                onLoginSuccess = hide,
                showKeyboard = { internalShowFlag.value }
            )
        }

        // Read during composition and captured, because the collectSideEffect lambda below is a
        // suspend block, not a composable.
        val snackbar = currSnackbarHostState
        vm.collectSideEffect {
            // Only ShowMessage is handled; any other side effect is dropped here.
            if (it is LoginSideEffect.ShowMessage) {
                snackbar.showSnackbar(it.message)
            }
        }
    }
}

/**
 * Lays out one header row: a retrieve-password link at the start, the title in the centre and a
 * toggle control at the end, all overlaid in one Box.
 */
@Composable
fun LoginTitle(
    onRetrievePasswordClick: () -> Unit,
    onToggleClick: () -> Unit = {},
) {
    val navController = LocalNavController.current
    val colors = appColors()
    Box(Modifier.fillMaxWidth().padding(top = 16.dp), contentAlignment = Alignment.TopStart) {
        Text(
            stringResource(R.string.retrieve_password),
            modifier = Modifier.align(Alignment.CenterStart)
                .alphaClickable {
                    // Navigation is issued before onRetrievePasswordClick, so in the dialog the
                    // new page is requested before the sheet hides.
                    navController.navigateTo(Pager.RetrievePassword)
                    onRetrievePasswordClick()
                },
            style = TextStyle(
                color = colors.primary,
                fontWeight = FontWeight.W600,
                fontSize = 14.sp,
            )
        )

        Text(
            text = stringResource(R.string.login_title_text),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = colors.onSurface,
                fontWeight = FontWeight.W600,
                fontSize = 22.sp,
            )
        )

        // The clickable covers the whole row, so the label and the icon both trigger
        // onToggleClick.
        Row(
            Modifier.align(Alignment.CenterEnd)
                .alphaClickable { onToggleClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.login_toggle),
                style = TextStyle(
                    color = colors.primary,
                    fontWeight = FontWeight.W600,
                    fontSize = 16.sp,
                )
            )
            // contentDescription is null, so accessibility services rely on the text label beside
            // the icon.
            Icon(
                painterResource(R.drawable.ic_toggle),
                contentDescription = null,
                modifier = Modifier.padding(start = 6.dp).size(28.dp),
                tint = colors.primary
            )
        }
    }
}
