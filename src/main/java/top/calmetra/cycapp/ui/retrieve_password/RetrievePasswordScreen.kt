/*
 * Shows a password-recovery screen: a toolbar with a back action, an email field with a send-code
 * control, and, once sending succeeds, a code field, a new-password field and a confirm button.
 * Both composables get the view model through hiltViewModel, so they share one instance and its
 * Orbit state and side effects. Typed text stays in local Compose state and reaches the view model
 * only as plain strings through sendEmail and findPass. State changes redraw the form, and
 * ShowMessage side effects appear as snackbars.
 */
package top.calmetra.cycapp.ui.retrieve_password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import theme.currentAppearance
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AppTextField
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.LocalSnackbarHostState
import top.calmetra.cycapp.ui.common.TextFieldWithPadding
import top.calmetra.cycapp.ui.common.appClickable
import top.calmetra.cycapp.ui.common.rememberMutableState
import top.calmetra.cycapp.utils.LoadState

/**
 * Builds the screen frame and the message handling, and leaves the form itself to ContentView.
 */
@Composable
fun RetrievePasswordScreen() {
    // Used only by the toolbar's back icon, which pops the current destination.
    val controller = LocalNavController.current
    // Called again inside ContentView; within the same ViewModelStoreOwner, hiltViewModel returns
    // the same instance, so both read and drive one state.
    val vm = hiltViewModel<RetrievePasswordVM>()
    val hostState = LocalSnackbarHostState.current
    Column(
        modifier = Modifier.fillMaxSize().background(currentAppearance.backgroundColor)
    ) {
        AppToolBar(
            title = stringResource(R.string.title_find_pass),
            titleStyle = TextStyle(
                color = currentAppearance.titleColor,
                fontSize = 20.sp,
            ),
            navigationIcon = R.drawable.ic_back,
            onNavigationClick = { controller.popBackStack() }
        )
        ContentView()
    }

    // Runs while this screen is composed; only ShowMessage has a visible result, and any other
    // effect type is ignored.
    vm.collectSideEffect { effect ->
        when (effect) {
            is RetrievePasswordSideEffect.ShowMessage -> {
                hostState.showSnackbar(effect.message)
            }

            else -> {}
        }
    }
}

@Composable
private fun ContentView() {
    // Same view model instance as in RetrievePasswordScreen, fetched here so ContentView needs no
    // parameters.
    val vm = hiltViewModel<RetrievePasswordVM>()
    val state = vm.collectAsState()
    // The three inputs stay local until a view model call reads their text, so the view model
    // never sees partial edits.
    val email = rememberMutableState { TextFieldValue() }
    val code = rememberMutableState { TextFieldValue() }
    val password = rememberMutableState { TextFieldValue() }

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // isLoading and buttonText are passed as lambdas, so the state is read only when
        // EmailTextField invokes them, not here.
        EmailTextField(
            value = email.value,
            onValueChange = {
                email.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            label = "请输入邮箱",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            isLoading = { state.value.sendSession is LoadState.Loading },
            onSendClick = { vm.sendEmail(email.value.text) },
            buttonText = { state.value.count }
        )
        // The code and password inputs and the confirm button appear only after a send succeeds;
        // in any other load state they are removed, but their remembered text stays in ContentView
        // and comes back when they reappear.
        if (state.value.sendSession is LoadState.Success) {
            CodeTextField(
                value = code.value,
                onValueChange = {
                    code.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                label = "请输入验证码",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
            )
            // Arguments are passed by position: value, change handler, modifier, placeholder text,
            // a flag, keyboard options and actions.
            AppTextField(
                password.value,
                {
                    // The IME Done action below and the confirm button both call findPass with the
                    // same three texts, so either one submits the form.
                    password.value = it
                },
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                "请输入新密码",
                true,
                KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                KeyboardActions(
                    onDone = {
                        vm.findPass(
                            mail = email.value.text,
                            code = code.value.text,
                            password = password.value.text,
                        )
                    }
                )
            )
            // A circular Box with a click modifier serves as the confirm button; the background is
            // drawn before appClickable, so the clickable area matches the full 48dp height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .height(48.dp)
                    .background(
                        color = currentAppearance.primaryColor,
                        shape = CircleShape
                    )
                    .appClickable {
                        vm.findPass(
                            mail = email.value.text,
                            code = code.value.text,
                            password = password.value.text,
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // Text uses the background color so it stands out on the primary-colored fill.
                Text(
                    text = "确认",
                    style = TextStyle(
                        color = currentAppearance.backgroundColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                    )
                )
            }
        }
    }
}

/**
 * Email input with a trailing area holding a clear icon, a divider, and either a progress spinner
 * or a send button. While isLoading is true the spinner replaces the button. Otherwise an empty
 * buttonText shows the default label and can be clicked, and a non-empty one is shown dimmed and
 * cannot be clicked.
 */
@Composable
private fun EmailTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    isLoading: () -> Boolean = { false },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onSendClick: () -> Unit = {},
    buttonText: () -> String = { "" },
) {
    val appColors = currentAppearance
    // Both container colors are the same and the indicators are transparent, so the field has no
    // underline and looks the same with or without focus.
    val colors: TextFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = appColors.containerColor,
        unfocusedContainerColor = appColors.containerColor,
        cursorColor = appColors.primaryColor,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )
    // Clear-icon resource id, shared by the clear button below.
    val i = R.drawable.ic_close

    // placeholder is null when no label is given, so nothing is drawn in the empty field.
    TextFieldWithPadding(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = if (label != null) {
            {
                Text(text = label, color = appColors.labelColor)
            }
        } else {
            null
        },
        trailingIcon = {
            Row(
                modifier = Modifier
                    .padding(end = 15.dp)
                    .padding(vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The clear icon shows only while there is text; tapping it sends an empty
                // TextFieldValue, which resets both the text and the selection.
                if (value.text.isNotEmpty()) {
                    Icon(
                        painter = painterResource(id = i),
                        modifier = Modifier
                            .padding(end = 9.dp)
                            .size(15.dp)
                            .appClickable {
                                onValueChange(TextFieldValue())
                            },
                        contentDescription = null
                    )
                }

                VerticalDivider(color = appColors.dividerColor)

                // Loading takes priority over the button, so no second send can start while one is
                // in progress.
                if (isLoading.invoke()) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .size(15.dp),
                        strokeWidth = 2.dp,
                    )
                } else {
                    // Falls back to the built-in label when buttonText is empty; for example ""
                    // shows the default label, while a non-empty value such as "59" is shown as
                    // given.
                    val text = buttonText().ifEmpty { "发送验证码" }
                    // Start padding only; a click handler is added below only in the clickable
                    // case.
                    var buttonClickModifier: Modifier = Modifier
                        .padding(
                            start = 9.dp,
                        )
                    // Sending is only possible while no countdown text is shown
                    if (buttonText().isEmpty()) {
                        // With a non-empty buttonText the Text has no click handler, so
                        // onSendClick cannot run, and the 0.75 alpha marks that state.
                        buttonClickModifier = buttonClickModifier.appClickable(onClick = onSendClick)
                    }
                    Text(
                        text = text,
                        style = TextStyle(
                            color = appColors.primaryColor,
                            fontWeight = FontWeight.W600,
                        ),
                        modifier = if (buttonText().isNotEmpty()) buttonClickModifier.alpha(0.75f) else buttonClickModifier
                    )
                }
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = CircleShape,
        colors = colors,
        contentPadding = PaddingValues(
            start = 25.dp,
            top = 9.dp,
            end = 25.dp,
            bottom = 9.dp,
        )
    )
}

/**
 * Verification-code input styled the same as the email field, but its trailing slot holds only the
 * clear icon, with no divider or send button.
 */
@Composable
private fun CodeTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    val appColors = currentAppearance
    // Same color scheme as EmailTextField, so the two fields match.
    val colors: TextFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = appColors.containerColor,
        unfocusedContainerColor = appColors.containerColor,
        cursorColor = appColors.primaryColor,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )
    val i = R.drawable.ic_close

    TextFieldWithPadding(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = if (label != null) {
            {
                Text(text = label, color = appColors.labelColor)
            }
        } else {
            null
        },
        trailingIcon = {
            if (value.text.isNotEmpty()) {
                // Shown only when there is text; clearing replaces the value with an empty
                // TextFieldValue through the caller's onValueChange.
                Icon(
                    painter = painterResource(id = i),
                    modifier = Modifier
                        .padding(end = 9.dp)
                        .size(15.dp)
                        .appClickable {
                            onValueChange(TextFieldValue())
                        },
                    contentDescription = null
                )
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = CircleShape,
        colors = colors,
        contentPadding = PaddingValues(
            start = 25.dp,
            top = 9.dp,
            end = 25.dp,
            bottom = 9.dp,
        )
    )
}
