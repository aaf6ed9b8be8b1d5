/*
 * Builds the Compose screen for changing the account's email with an Orbit-backed EmailVM.
 * EmailScreen draws the toolbar, hosts ContentView and shows the ViewModel's snackbar side
 * effects. ContentView keeps the typed email and code in local state. It passes only their text to
 * vm.sendEmail and vm.bindEmail. The VM state's loadData and sendCodeText decide what is drawn: a
 * spinner while sending, the countdown label, and whether the code field and the confirm button
 * appear. EmailTextField and CodeTextField share one rounded, indicator-less style, and only the
 * email field has the send-code control.
 */
package top.calmetra.cycapp.ui.email

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import org.orbitmvi.orbit.compose.collectSideEffect
import org.orbitmvi.orbit.compose.collectAsState
import theme.currentAppearance
import theme.currentThemeColor
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.LocalSnackbarHostState
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.ui.common.TextFieldWithPadding
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.cycapp.R

@Composable
fun EmailScreen() {
    val navController = LocalNavController.current
    // Both this call and the one in ContentView go through hiltViewModel() from the same
    // composition, so they get the same EmailVM instance and share its state and side effects.
    val vm: EmailVM = hiltViewModel()
    val snackbarHostState = LocalSnackbarHostState.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(currentAppearance.background),
    ) {
        AppToolBar(
            title = "修改邮箱",
            titleStyle = TextStyle(
                color = currentAppearance.titleText,
                fontSize = 20.sp
            ),
            navigationIcon = R.drawable.ic_back,
            onNavigationClick = {
                navController.popBackStack()
            }
        )
        ContentView()
    }

    // Only ShowSnackBar is handled, and any other side effect type is ignored here. showSnackbar
    // suspends until the snackbar is dismissed, so later messages wait their turn.
    vm.collectSideEffect {
        if (it is EmailSideEffect.ShowSnackBar) {
            snackbarHostState.showSnackbar(it.message)
        }
    }
}

@Composable
private fun ContentView() {
    val vm: EmailVM = hiltViewModel()
    // Each change to the VM state recomposes this function. The typed email and code survive it
    // because they live in remembered local state, not in the VM.
    val state by vm.collectAsState()

    // The field values are TextFieldValue, not String, so the cursor and selection are kept across
    // recompositions. The VM only ever receives the .text.
    var email by rememberMutableStateOf { TextFieldValue("") }
    var code by rememberMutableStateOf { TextFieldValue("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        EmailTextField(
            value = email,
            onValueChange = { email = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            label = "请输入邮箱",
            isSending = { state.loadData is LoadState2.Loading },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
            onSendCodeClick = { vm.sendEmail(email.text) },
            sendCodeText = { state.sendCodeText },
        )

        // The code field and confirm button only appear once the email was sent
        if (state.loadData !is LoadState2.Success) return

        // Column's content lambda is inline, so the return above leaves ContentView entirely. It
        // does this for any loadData other than Success, including Loading and failure states,
        // which hides this field and the button again.
        CodeTextField(
            value = code,
            onValueChange = { code = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            label = "请输入验证码",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { vm.bindEmail(email.text, code.text) }
            )
        )

        Button(
            onClick = { vm.bindEmail(email.text, code.text) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .height(48.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                contentColor = currentThemeColor
            ),
        ) {
            Text(text = "确认")
        }
    }
}

@Composable
private fun EmailTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    isSending: () -> Boolean = { false },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onSendCodeClick: () -> Unit = {},
    sendCodeText: () -> String = { "" },
) {
    // Read once and captured by the placeholder and trailing-icon lambdas, so every part uses the
    // same appearance.
    val appearance = currentAppearance
    TextFieldWithPadding(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = label?.let {
            {
                Text(
                    it,
                    color = appearance.hint
                )
            }
        },
        trailingIcon = {
            Row(
                modifier = Modifier.padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clear button only shows when there is text. It resets the whole value to an
                // empty TextFieldValue, which also moves the cursor to the start.
                if (value.text.isNotEmpty()) {
                    IconButton(onClick = { onValueChange(TextFieldValue("")) }) {
                        Icon(Icons.Default.Clear, contentDescription = null)
                    }
                }
                VerticalDivider(color = appearance.divider)
                // isSending() is checked on each composition of the trailing icon. While it
                // returns true, the send button is not drawn, so it cannot be tapped again.
                if (isSending()) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .size(15.dp),
                        strokeWidth = 2.dp,
                    )
                } else {
                    TextButton(
                        // A non-blank text means a countdown is running, so sending is blocked
                        onClick = { if (sendCodeText().isBlank()) onSendCodeClick() }
                    ) {
                        // Example: an empty sendCodeText shows the default label at full opacity,
                        // and a tap calls onSendCodeClick. A non-blank value, such as a countdown
                        // string, is shown at 0.75 alpha in place of the label, and taps do
                        // nothing.
                        Text(
                            modifier = if (sendCodeText().isNotBlank()) Modifier.alpha(0.75f) else Modifier,
                            text = sendCodeText().ifEmpty { "发送验证码" },
                            style = TextStyle(
                                color = appearance.primary,
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                }
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = CircleShape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = appearance.textFieldBackground,
            unfocusedContainerColor = appearance.textFieldBackground,
            cursorColor = appearance.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(25.dp, 9.dp, 25.dp, 9.dp),
    )
}

/**
 * Draws the verification-code field with the same rounded, indicator-less style as EmailTextField.
 * Its only trailing control is a clear button shown when the field has text. The keyboard actions
 * come from the caller, and ContentView uses them to bind on Done.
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
    val appearance = currentAppearance
    TextFieldWithPadding(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = label?.let {
            {
                Text(
                    it,
                    color = appearance.hint
                )
            }
        },
        trailingIcon = {
            if (value.text.isNotEmpty()) {
                IconButton(onClick = { onValueChange(TextFieldValue("")) }) {
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = CircleShape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = appearance.textFieldBackground,
            unfocusedContainerColor = appearance.textFieldBackground,
            cursorColor = appearance.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(25.dp, 9.dp, 25.dp, 9.dp),
    )
}
