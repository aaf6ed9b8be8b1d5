/*
 * Renders a settings screen for changing the account email. It shows a title bar, a bordered card
 * holding an email row and a verification-code row, an optional error line and a submit button at
 * the bottom. ChangeEmailContent owns a state holder from rememberChangeEmailState plus two text
 * field states, and it reads the field text on each composition to work out which actions are
 * enabled. The send button passes the typed address to sendCode, while the submit button and the
 * code keyboard's Done action both pass email and code to bindEmail. Countdown, sending, binding
 * and message values flow back from the state holder into the rows as plain parameters.
 */
package cyc.feature.settings.email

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
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.core.ui.util.clickableFade
import cyc.core.ui.ThemeColors
import cyc.core.ui.Typography
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.Divider
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextInput
import cyc.core.ui.animation.CircularProgressIndicator
import cyc.core.ui.LocalColorScheme
import cyc.feature.settings.component.SubmitButton
import cyc.feature.settings.component.TitleBar

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.settingsChangeEmailSendCountdown
import resources.settingsChangeEmailSendCode
import resources.settingsChangeEmailLabel
import resources.settingsChangeEmailHint
import resources.settingsChangeEmailCodeLabel
import resources.settingsChangeEmailCodeHint
import resources.settingsChangeEmail

import ui.shape.SquircleShapeFactory

/**
 * Colors default to the current theme scheme and are handed explicitly to the title bar and
 * content, so both use one palette.
 */
@Composable
fun ChangeEmail(colors: ThemeColors = LocalColorScheme.current) {
    // imePadding shrinks this column when the keyboard opens, so the weighted scroll area gives up
    // height and the bottom button column stays above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(Res.StringKeys.settingsChangeEmail)
        TitleBar(title, colorScheme = colors)
        ChangeEmailContent(colors)
    }
}

/**
 * Declared on ColumnScope so its scrolling column can take weight(1f), filling the height the
 * title bar leaves, while the button column after it keeps its natural height.
 */
@Composable
private fun ColumnScope.ChangeEmailContent(colors: ThemeColors) {
    val state = rememberChangeEmailState()
    val scrollState = rememberScrollState()
    val emailLabel = stringResource(Res.StringKeys.settingsChangeEmailLabel)
    val codeLabel = stringResource(Res.StringKeys.settingsChangeEmailCodeLabel)
    val emailHint = stringResource(Res.StringKeys.settingsChangeEmailHint)
    val codeHint = stringResource(Res.StringKeys.settingsChangeEmailCodeHint)

    // Both labels take the width of the wider one so the input fields line up.
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val labelStyle = Typography.subtitleSmall
    // Measurement happens in pixels and is converted with the current density. For example, labels
    // measuring 96 px and 120 px at density 3 give 120 px, which becomes 40 dp. The keys redo this
    // when text, style or density change.
    val labelWidth = remember(emailLabel, codeLabel, labelStyle, density, textMeasurer) {
        listOf(emailLabel, codeLabel).maxOf { label ->
            textMeasurer.measure(text = label, style = labelStyle).size.width
        }.let { measuredWidth ->
            with(density) { measuredWidth.toDp() }
        }
    }

    val emailFieldState = rememberTextFieldState()
    val codeFieldState = rememberTextFieldState()
    // Reading text during composition makes every edit recompose, so the derived flags and the
    // lambdas below always capture the latest input.
    val emailText = emailFieldState.text.toString()
    val codeText = codeFieldState.text.toString()
    val canSubmit = emailText.isNotBlank() && codeText.isNotBlank() && !state.isBinding
    // The state holder decides from the current address whether a code may be requested.
    // SendCodeButton further blocks it while sending or counting down.
    val canSendCode = state.canSendCode(emailText)

    // The weighted, vertically scrolling area keeps the form reachable on short screens or with
    // the keyboard open, while the submit column below stays fixed.
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = 20.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val cornerRadius = 14.dp
        // The outline is drawn with a squircle shape that uses the same 14 dp radius on all four
        // corners. The top padding sits outside the border, so the card starts 40 dp down.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp)
                .border(
                    width = 1.dp,
                    color = colors.outline,
                    shape = SquircleShapeFactory.createSquircleShape(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        0.6f
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onSend captures emailText from this composition, which is current because each
            // keystroke recomposes.
            EmailInputRow(
                label = emailLabel,
                placeholder = emailHint,
                labelWidth = labelWidth,
                state = emailFieldState,
                colors = colors,
                canSend = canSendCode,
                countdown = state.countdown,
                sending = state.isSending,
                onSend = { state.sendCode(emailText) }
            )

            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = colors.outline,
            )

            // The keyboard's Done action calls the same bindEmail as the submit button, with both
            // fields' text.
            CodeInputRow(
                label = codeLabel,
                placeholder = codeHint,
                labelWidth = labelWidth,
                state = codeFieldState,
                colors = colors,
                onKeyboardAction = KeyboardActionHandler { state.bindEmail(emailText, codeText) }
            )
        }

        // Copied to a local so the null check smart-casts. The error text appears only when the
        // message is non-null and non-empty.
        val message = state.message
        if (!message.isNullOrEmpty()) {
            Text(
                text = message,
                color = colors.error,
                style = Typography.microLarge
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Arguments are positional: the action, the enabled flag, the loading flag, then colors.
        // Their order must match SubmitButton's parameter order.
        SubmitButton(
            { state.bindEmail(emailText, codeText) },
            canSubmit,
            state.isBinding,
            colors
        )
        ColumnGap(8.dp)
    }
}

/**
 * This row keeps no state of its own: the text lives in the caller's TextFieldState, and send
 * availability arrives as parameters. ContentType.EmailAddress lets autofill offer stored
 * addresses, and ImeAction.Next moves on from the email field.
 */
@Composable
private fun EmailInputRow(
    label: String,
    placeholder: String,
    labelWidth: Dp,
    state: TextFieldState,
    colors: ThemeColors,
    canSend: Boolean,
    countdown: Int,
    sending: Boolean,
    onSend: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // End alignment within the shared width makes both labels finish at the same x, so the two
        // inputs start together.
        Text(
            text = label,
            modifier = Modifier.width(labelWidth),
            color = colors.textSecondary,
            textAlign = TextAlign.End,
            style = Typography.subtitleSmall
        )

        TextInput(
            state = state,
            modifier = Modifier
                .weight(1f)
                .contentType(ContentType.EmailAddress),
            textStyle = Typography.displaySmall.copy(color = colors.textPrimary),
            placeholder = placeholder,
            labelTextStyle = Typography.displaySmall.copy(color = colors.textHint),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            cursorColor = colors.accent,
        )

        SendCodeButton(countdown, sending, canSend, onSend, colors)
    }
}

/**
 * Clicks are enabled only when canSend holds and no send or countdown is active. For example,
 * countdown 30 with canSend true shows the countdown text in hint color and ignores taps.
 * Countdown 0 with canSend true and not sending makes it clickable in accent color.
 */
@Composable
private fun SendCodeButton(
    countdown: Int,
    sending: Boolean,
    canSend: Boolean,
    onSend: () -> Unit,
    colors: ThemeColors,
) {
    val coolingDown = countdown > 0
    val enabled = canSend && !sending && !coolingDown
    // During a countdown the hint color wins even if canSend is true, so the disabled look matches
    // the blocked click.
    val textColor = when {
        coolingDown -> colors.textHint
        canSend -> colors.accent
        else -> colors.textHint
    }
    Box(
        modifier = Modifier
            .clickableFade(
                enabled = enabled,
            ) { onSend() }
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // While a send is in progress an 18 dp spinner replaces the label and uses the same color
        // the text would have.
        if (sending) {
            CircularProgressIndicator(
                { 0f },
                true,
                modifier = Modifier.size(18.dp),
                color = textColor,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = if (coolingDown) {
                    // The countdown value is formatted into the countdown string. Once it reaches
                    // 0 the plain send label returns.
                    stringResource(Res.StringKeys.settingsChangeEmailSendCountdown, countdown)
                } else {
                    stringResource(Res.StringKeys.settingsChangeEmailSendCode)
                },
                color = textColor,
                style = Typography.microLarge
            )
        }
    }
}

/**
 * The code field uses an ASCII keyboard with a Done action. onKeyboardAction defaults to null, and
 * the caller supplies the bind call.
 */
@Composable
private fun CodeInputRow(
    label: String,
    placeholder: String,
    labelWidth: Dp,
    state: TextFieldState,
    colors: ThemeColors,
    onKeyboardAction: KeyboardActionHandler? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.width(labelWidth),
            color = colors.textSecondary,
            textAlign = TextAlign.End,
            style = Typography.subtitleSmall
        )

        TextInput(
            state = state,
            modifier = Modifier
                .weight(1f),
            textStyle = Typography.displaySmall.copy(color = colors.textPrimary),
            placeholder = placeholder,
            labelTextStyle = Typography.displaySmall.copy(color = colors.textHint),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Ascii,
                imeAction = ImeAction.Done
            ),
            onKeyboardAction = onKeyboardAction,
            cursorColor = colors.accent,
        )
    }
}
