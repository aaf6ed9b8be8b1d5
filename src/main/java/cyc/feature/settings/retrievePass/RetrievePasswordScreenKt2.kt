/*
 * Builds a password-recovery form in Compose: an email row with a send-code button, a code row and
 * a password row inside one bordered card, then an optional status message and a submit button
 * held below the scrolling area. The state holder from RetrievePasswordUtils supplies the checks
 * (canSendCode, canResetPassword), the busy flags, the countdown and the message, and it takes the
 * sendCode and resetPassword actions. Each field keeps its own TextFieldState. Each recomposition
 * reads the fields' text into strings and hands them to the state holder, so the button enablement
 * and the captured callbacks always use the latest input. The label width is measured once and
 * shared, so the three rows line up.
 */
package cyc.feature.settings.retrievePass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.autofill.contentType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.animation.CircularProgressIndicator
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.Divider
import cyc.core.ui.component.SecureTextInput
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextInput
import app.core.ui.util.clickableFade
import cyc.feature.settings.component.SubmitButton
import cyc.feature.settings.component.TitleBar
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.retrievePasswordCodeHint
import resources.retrievePasswordCodeLabel
import resources.retrievePasswordEmailHint
import resources.retrievePasswordEmailLabel
import resources.retrievePasswordPasswordHint
import resources.retrievePasswordPasswordLabel
import resources.retrievePasswordTitle
import resources.settingsChangeEmailSendCode
import resources.settingsChangeEmailSendCountdown
import ui.shape.SquircleShapeFactory.createSquircleShape

/**
 * Status-bar padding comes before IME padding, so the column shrinks above the keyboard. The
 * weighted content then scrolls while the submit column stays on screen.
 */
@Composable
fun RetrievePasswordScreen(colors: ThemeColors = LocalColorScheme.current) {
    Column(
        modifier = Modifier.fillMaxSize().background(colors.backgroundColor).statusBarsPadding().imePadding()
    ) {
        TitleBar(stringResource(Res.string.retrievePasswordTitle), colorScheme = colors)
        // This is a ColumnScope extension because it uses Modifier.weight, so it can only be
        // called inside a Column such as the one above.
        RetrievePasswordContent(colors)
    }
}

@Composable
internal fun ColumnScope.RetrievePasswordContent(colors: ThemeColors) {
    // The state holder's properties are read directly during composition, so changes to them drive
    // recomposition of this screen.
    val state = RetrievePasswordUtils.rememberRetrievePasswordState()
    val scrollState = rememberScrollState()
    val emailLabel = stringResource(Res.string.retrievePasswordEmailLabel)
    val codeLabel = stringResource(Res.string.retrievePasswordCodeLabel)
    val passwordLabel = stringResource(Res.string.retrievePasswordPasswordLabel)
    val emailHint = stringResource(Res.string.retrievePasswordEmailHint)
    val codeHint = stringResource(Res.string.retrievePasswordCodeHint)
    val passwordHint = stringResource(Res.string.retrievePasswordPasswordHint)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val labelStyle = TypographyHolder.typography.subtitleSmall
    // All labels take the width of the widest one so the inputs line up
    val labelWidth = remember(emailLabel, codeLabel, passwordLabel, labelStyle, density, textMeasurer) {
        with(density) {
            listOf(emailLabel, codeLabel, passwordLabel)
                .maxOf { textMeasurer.measure(it, labelStyle).size.width }
                .toDp()
        }
    }
    val emailState = rememberTextFieldState()
    val codeState = rememberTextFieldState()
    val passwordState = rememberTextFieldState()
    // Reading the text here subscribes this composable to each field, so every keystroke
    // recomposes it and recomputes canSend and canSubmit from fresh strings.
    val email = emailState.text.toString()
    val code = codeState.text.toString()
    val password = passwordState.text.toString()
    // canSend only decides whether the send-code button is enabled and what colour it uses; the
    // state holder's own rules decide what counts as sendable.
    val canSend = state.canSendCode(email)
    val canSubmit = state.canResetPassword(email, code, password)

    // weight(1f) gives this column the height left after the bottom button column. verticalScroll
    // keeps the fields reachable when IME padding shrinks that space.
    Column(
        modifier = Modifier.weight(1f).padding(horizontal = 20.dp).verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 40.dp)
                .border(1.dp, colors.borderColor, createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f))
        ) {
            // The remember key includes email, so a new lambda captures the current address.
            // Without the key the click would keep sending the address from the first composition.
            val onSendCode = remember(state, email) { { state.sendCode(email) } }
            EmailInputRow(
                emailLabel,
                emailHint,
                labelWidth,
                emailState,
                colors,
                canSend,
                state.countdownSeconds,
                state.isSending,
                onSendCode
            )
            Divider(Modifier.padding(horizontal = 16.dp), 1.dp, colors.borderColor)
            // Keyed on all three strings for the same reason: the handler has to capture the
            // values typed most recently. This handler is attached to the code field, whose IME
            // action is Next, so that key calls resetPassword.
            val onCodeDone = remember(state, email, code, password) {
                KeyboardActionHandler { state.resetPassword(email, code, password) }
            }
            CodeInputRow(codeLabel, codeHint, labelWidth, codeState, colors, onCodeDone)
            Divider(Modifier.padding(horizontal = 16.dp), 1.dp, colors.borderColor)
            // The password field's Done key calls resetPassword with the same three captured
            // values as the submit button.
            val onPasswordDone = remember(state, email, code, password) {
                KeyboardActionHandler { state.resetPassword(email, code, password) }
            }
            PasswordInputRow(passwordLabel, passwordHint, labelWidth, passwordState, colors, onPasswordDone)
        }
        // The message is shown in the error colour only when it is non-null and non-empty.
        // Otherwise nothing is added to the column.
        val error = state.statusMessage
        if (!error.isNullOrEmpty()) {
            Text(
                text = error,
                color = colors.errorColor,
                style = TypographyHolder.typography.captionSmall
            )
        }
    }
    // This column sits outside the scroll region and adds navigation-bar padding, so the submit
    // button stays pinned at the bottom.
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val isSubmitting = state.isResetting
        // Rebuilt whenever any input changes, so a tap always submits what is currently in the
        // fields.
        val onSubmit = remember(state, email, code, password) { { state.resetPassword(email, code, password) } }
        // canSubmit and isResetting are passed straight through. SubmitButton decides how it shows
        // them.
        SubmitButton(onSubmit, canSubmit, isSubmitting, colors)
        ColumnGap(8.dp)
    }
}

/**
 * The label has a fixed, shared width and is aligned to the end, and the input takes the rest of
 * the row through weight(1f). The ASCII keyboard has autocorrect off. onDone is passed to
 * TextInput as its onKeyboardAction and defaults to null.
 */
@Composable
internal fun CodeInputRow(
    label: String,
    hint: String,
    labelWidth: Dp,
    state: TextFieldState,
    colors: ThemeColors,
    onDone: KeyboardActionHandler? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val ts = TypographyHolder.typography
        val inputStyle = ts.displaySmall.copy(color = colors.textColor)
        val labelStyle = ts.displaySmall.copy(color = colors.mutedColor)
        Text(
            text = label,
            style = ts.subtitleSmall,
            color = colors.labelColor,
            modifier = Modifier.width(labelWidth),
            textAlign = TextAlign.End
        )
        // Placeholder text uses the muted colour through labelTextStyle, while typed text uses the
        // main text colour.
        TextInput(
            state = state,
            modifier = Modifier.weight(1f),
            placeholder = hint,
            textStyle = inputStyle,
            labelTextStyle = labelStyle,
            keyboardOptions =
                KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Next
                ),
            onKeyboardAction = onDone,
            cursorColor = colors.accentColor
        )
    }
}

/**
 * Uses the same label and input layout as the code row. It adds the EmailAddress content type for
 * autofill and an email keyboard, and it has no keyboard action handler. SendCodeButton comes
 * after the weighted input, so it keeps its own width and the input shrinks to fit.
 */
@Composable
internal fun EmailInputRow(
    label: String,
    hint: String,
    labelWidth: Dp,
    state: TextFieldState,
    colors: ThemeColors,
    canSend: Boolean,
    countdown: Int,
    isSending: Boolean,
    onSendCode: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val ts = TypographyHolder.typography
        val inputStyle = ts.displaySmall.copy(color = colors.textColor)
        val labelStyle = ts.displaySmall.copy(color = colors.mutedColor)
        Text(
            text = label,
            style = ts.subtitleSmall,
            color = colors.labelColor,
            modifier = Modifier.width(labelWidth),
            textAlign = TextAlign.End
        )
        TextInput(
            state = state,
            modifier = Modifier.weight(1f).contentType(contentType = ContentType.EmailAddress),
            placeholder = hint,
            textStyle = inputStyle,
            labelTextStyle = labelStyle,
            keyboardOptions =
                KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
            cursorColor = colors.accentColor
        )
        SendCodeButton(countdown, isSending, canSend, onSendCode, colors)
    }
}

/**
 * Uses the same row layout, but with SecureTextInput, the Password content type and a password
 * keyboard. ImeAction.Done is passed with the keyboardActionHandler, which this screen wires to
 * resetPassword.
 */
@Composable
internal fun PasswordInputRow(
    label: String,
    hint: String,
    labelWidth: Dp,
    state: TextFieldState,
    colors: ThemeColors,
    onDone: KeyboardActionHandler? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val ts = TypographyHolder.typography
        val inputStyle = ts.displaySmall.copy(color = colors.textColor)
        val labelStyle = ts.displaySmall.copy(color = colors.mutedColor)
        Text(
            text = label,
            style = ts.subtitleSmall,
            color = colors.labelColor,
            modifier = Modifier.width(labelWidth),
            textAlign = TextAlign.End
        )
        SecureTextInput(
            state = state,
            modifier = Modifier.weight(1f).contentType(contentType = ContentType.Password),
            placeholder = hint,
            textStyle = inputStyle,
            placeholderStyle = labelStyle,
            keyboardOptions =
                KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
            keyboardActionHandler = onDone,
            cursorColor = colors.accentColor
        )
    }
}

/**
 * The button is enabled only when all three hold: canSend is true, no send is in flight, and
 * countdown is 0 or less. For example, countdown 5 means disabled and the countdown label;
 * countdown 0 with canSend true and isSending false means enabled.
 */
@Composable
internal fun SendCodeButton(countdown: Int, isSending: Boolean, canSend: Boolean, onClick: () -> Unit, colors: ThemeColors) {
    val enabled = canSend && !isSending && countdown <= 0
    // The muted colour is used while the countdown runs or when sending isn't allowed, and the
    // accent colour otherwise. Countdown is checked first, so it wins even when canSend is true.
    val contentColor = when {
        countdown > 0 -> colors.mutedColor
        canSend -> colors.accentColor
        else -> colors.mutedColor
    }
    Box(
        modifier = Modifier.clickableFade(enabled = enabled, onClick = onClick).padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // While a send is in progress, an 18.dp indeterminate spinner in contentColor replaces the
        // label.
        if (isSending) {
            CircularProgressIndicator(
                progress = { 0f },
                modifier = Modifier.size(18.dp),
                color = contentColor,
                strokeWidth = 2.dp,
                indeterminate = true
            )
        } else {
            Text(
                text = if (countdown > 0) stringResource(Res.StringKeys.settingsChangeEmailSendCountdown, countdown) else stringResource(Res.StringKeys.settingsChangeEmailSendCode),
                modifier = Modifier.clickableFade(onClick = onClick),
                style = TypographyHolder.typography.textSmall,
                color = colors.accentColor
            )
        }
    }
}
