/*
 * Builds a bottom-sheet registration dialog. RegisterDialog hosts the sheet, places SignTitle and
 * LoginContent inside it, and turns RegisterVm Toast side effects into snackbar messages.
 * LoginContent keeps the username and password in local text state and sends them to
 * RegisterVm.register from either the keyboard Done action or the sign button. Both paths pass
 * along the sheet's hide callback so the sheet can close. Focus moves to the username field only
 * after the sheet reports it is shown, which reaches LoginContent through the show flag handed
 * down as a lambda.
 */
@file:JvmName("RegisterKt")

package top.calmetra.cycapp.ui.register

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.ExperimentalTextApi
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
import theme.appTheme
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.BaseBottomSheetDialog
import top.calmetra.cycapp.ui.common.CommonTextField
import top.calmetra.cycapp.ui.common.clickableEffect
import top.calmetra.cycapp.ui.common.rememberState
import top.calmetra.cycapp.ui.common.snackbarHostState
import top.calmetra.cycapp.utils.openUrl

/**
 * showFlag is shared with BaseBottomSheetDialog, which reads it for visibility. The content lambda
 * receives hide, which both the close icon and a completed registration use to close the sheet.
 */
@Composable
fun RegisterDialog(
    showFlag: MutableState<Boolean>,
) {
    val theme = appTheme()
    // Reset whenever the dialog's visibility changes; set once the sheet is shown
    var show by rememberState(showFlag.value) { false }
    // Only this view model's side effects are used here; LoginContent resolves RegisterVm itself
    // for the register call.
    val vm = hiltViewModel<RegisterVm>()
    // The sheet has a fixed 400.dp height with only the top corners rounded. skipPartiallyExpanded
    // opens it straight to full height, WindowInsets(0) adds no system-bar padding, and onShown
    // flips show so the focus request below can fire.
    BaseBottomSheetDialog(
        showFlag = showFlag,
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp)
            .background(
                theme.backgroundColor,
                RoundedCornerShape(
                    topStart = 28.dp,
                    topEnd = 28.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
            ),
        skipPartiallyExpanded = true,
        windowInsets = { WindowInsets(0) },
        onShown = { show = true },
        dismissOnClickOutside = true,
    ) { hide ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            SignTitle(hide)
            // showKeyboard is a lambda so LoginContent reads show itself. It stays false until
            // onShown runs, so focus is not requested before the sheet reports it is shown.
            LoginContent(onSubmit = hide, showKeyboard = { show })
        }
        val snackbar = snackbarHostState()
        // Only Toast effects are handled, each shown as a snackbar with its message; any other
        // effect is ignored here.
        vm.collectSideEffect {
            when (it) {
                is RegisterSideEffect.Toast -> snackbar.showSnackbar(it.message)
                else -> Unit
            }
        }
    }
}

/**
 * The title text is centered across the full width and a 20.dp close icon is pinned to the end of
 * the same Box, so the icon does not shift the title. onClose defaults to a no-op.
 */
@Composable
fun SignTitle(
    onClose: () -> Unit = { }
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.sign_title_text),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = appTheme().titleColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.W600,
            )
        )
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(20.dp)
                .clickableEffect { onClose() },
            tint = appTheme().iconColor,
        )
    }
}

/**
 * Username and password live in local TextFieldValue state, so the entered text lasts only while
 * this composable stays in composition. Both submit paths read .text at the moment of submission.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun LoginContent(onSubmit: () -> Unit, showKeyboard: () -> Boolean = { false }) {
    var username by rememberState { TextFieldValue() }
    var password by rememberState { TextFieldValue() }
    val focusRequester = remember { FocusRequester() }
    val vm = hiltViewModel<RegisterVm>()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ImeAction.Next lets the keyboard move on to the password field. The focusRequester is
        // attached here so the LaunchedEffect at the end can focus this field.
        CommonTextField(
            value = username,
            onValueChange = { username = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .height(48.dp)
                .focusRequester(focusRequester),
            hint = stringResource(R.string.login_username_hint),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )
        // The keyboard Done action calls register exactly like the sign button, so both paths
        // close the sheet through onSubmit when register invokes its trailing lambda.
        CommonTextField(
            value = password,
            onValueChange = { password = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .height(48.dp),
            hint = stringResource(R.string.login_password_hint),
            isPassword = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            keyboardActions = KeyboardActions(onDone = {
                vm.register(username.text, password.text) {
                    onSubmit()
                }
            }),
        )
        // Characters 8 to 13 are 《隐私条款》 and 14 to 19 are 《免责声明》, since the end offsets 14 and 20
        // are exclusive. Each bracketed title gets a URL annotation plus the primary color, and
        // any change to the text requires these offsets to be recounted.
        val clauses = buildAnnotatedString {
            append("已仔细阅读并同意《隐私条款》《免责声明》")
            addUrlAnnotation(UrlAnnotation("https://xxxxxxxx.com"), 8, 14)
            addStyle(SpanStyle(color = appTheme().primaryColor), 8, 14)
            addUrlAnnotation(UrlAnnotation("https://xxxxxxxx.com"), 14, 20)
            addStyle(SpanStyle(color = appTheme().primaryColor), 14, 20)
        }
        // Holds the latest layout from onTextLayout. It is null until the first layout, and taps
        // are ignored until then.
        var textLayoutResult: TextLayoutResult? by rememberState { null }
        val context = LocalContext.current
        Text(
            text = clauses,
            modifier = Modifier
                .padding(top = 12.dp)
                .pointerInput(Unit) {
                    // Open the link annotated at the tapped character, if any
                    detectTapGestures { pos ->
                        textLayoutResult?.let { textLayoutResult ->
                            val offset = textLayoutResult.getOffsetForPosition(pos)
                            // getOffsetForPosition maps the tap to the nearest character. For
                            // example, a tap on 私 gives offset 10, which lies in 8..14 and opens
                            // the first annotation's URL. A tap outside both ranges finds no
                            // annotation and does nothing.
                            clauses.getUrlAnnotations(offset, offset).firstOrNull()?.let { urlAnnotation ->
                                openUrl(context, urlAnnotation.item.url)
                            }
                        }
                    }
                },
            fontSize = 12.sp,
            onTextLayout = {
                textLayoutResult = it
            },
        )
        // The sign button is a full-width pill in the primary color, with its label drawn in the
        // background color.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .height(48.dp)
                .background(
                    color = appTheme().primaryColor,
                    CircleShape
                )
                .clickableEffect {
                    // This is the same call as the Done action; onSubmit runs only if register
                    // invokes the trailing lambda.
                    vm.register(username.text, password.text) {
                        onSubmit()
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.sign_btn_text),
                style = TextStyle(
                    color = appTheme().backgroundColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                )
            )
        }
    }
    // Keyed on the current value of showKeyboard(), so the effect restarts whenever that value
    // changes. Once it is true, the username field requests focus. With the default lambda it
    // stays false and no focus is requested.
    LaunchedEffect(showKeyboard()) {
        if (showKeyboard()) {
            focusRequester.requestFocus()
        }
    }
}
