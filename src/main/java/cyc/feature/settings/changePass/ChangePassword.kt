package cyc.feature.settings.changePass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.text.input.TextObfuscationMode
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
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.Divider
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.SecureTextInput
import cyc.core.ui.component.Text
import cyc.core.ui.getLocalColorScheme
import cyc.feature.settings.component.SubmitButton
import cyc.feature.settings.component.TitleBar
import app.icons.eye
import app.icons.eyeClosed
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.settingsChangePasswordOldLabel
import resources.settingsChangePasswordOldHint
import resources.settingsChangePasswordNewLabel
import resources.settingsChangePasswordNewHint
import resources.settingsChangePasswordConfirmLabel
import resources.settingsChangePasswordConfirmHint
import resources.settingsChangePassword
import ui.shape.SquircleShapeFactory

/**
 * colorScheme defaults to the local scheme. Because background comes before statusBarsPadding, the
 * colour also fills the area behind the status bar, while content starts below it. imePadding
 * shrinks the column while the keyboard is open, so the bottom button stays above it.
 */
@Composable
fun ChangePassword(colorScheme: ThemeColors = getLocalColorScheme().current) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(colorScheme.background)
                .statusBarsPadding()
                .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TitleBar(
            stringResource(Res.StringKeys.settingsChangePassword),
            colorScheme = colorScheme,
        )
        // Called inside this Column's scope because ChangePasswordContent is a ColumnScope
        // extension and needs weight to split the height.
        ChangePasswordContent(colorScheme)
    }
}

/**
 * Being a ColumnScope extension lets the field column take weight, which pushes the button column
 * to the bottom of the parent.
 */
@Composable
fun ColumnScope.ChangePasswordContent(colorScheme: ThemeColors) {
    val state = rememberChangePasswordState()
    val scrollState = rememberScrollState()
    val labelOld = stringResource(Res.StringKeys.settingsChangePasswordOldLabel)
    val labelNew = stringResource(Res.StringKeys.settingsChangePasswordNewLabel)
    val labelConfirm = stringResource(Res.StringKeys.settingsChangePasswordConfirmLabel)
    val hintOld = stringResource(Res.StringKeys.settingsChangePasswordOldHint)
    val hintNew = stringResource(Res.StringKeys.settingsChangePasswordNewHint)
    val hintConfirm = stringResource(Res.StringKeys.settingsChangePasswordConfirmHint)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val labelStyle = TypographyHolder.typography.subtitleSmall
    // Width of the widest label, so that all input fields start at the same position
    val labelWidth = remember(labelOld, labelNew, labelConfirm, labelStyle, density, textMeasurer) {
        with(density) {
            listOf(labelOld, labelNew, labelConfirm).maxOf { label ->
                textMeasurer.measure(label, labelStyle).size.width
            }.toDp()
        }
    }
    // Each field keeps its own remembered state, so typed text survives recomposition.
    val oldPasswordState = rememberTextFieldState()
    val newPasswordState = rememberTextFieldState()
    val confirmPasswordState = rememberTextFieldState()
    // Reading text during composition subscribes this function to edits, so each keystroke
    // recomposes it and refreshes the three strings and isValid.
    val oldPassword = oldPasswordState.text.toString()
    val newPassword = newPasswordState.text.toString()
    val confirmPassword = confirmPasswordState.text.toString()
    // isValid only sets the button's enabled flag. The Done key handler on the last row calls
    // submit without consulting it.
    val isValid = state.isFormValid(oldPassword, newPassword, confirmPassword)

    // weight(1f, true) fills all height left over after the button column. verticalScroll keeps
    // the rows reachable when imePadding shrinks that space.
    Column(
        modifier =
            Modifier
                .weight(1f, true)
                .padding(horizontal = 20.dp)
                .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val cornerRadius = 14.dp
        // The top padding comes before border, so the border outlines the rows with a 20.dp gap
        // above it rather than enclosing that gap.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .border(
                        1.dp,
                        colorScheme.borderColor,
                        SquircleShapeFactory.createSquircleShape(
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            0.6f,
                        ),
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The first two rows use ImeAction.Next to move focus onward. Only the last row uses
            // Done and has a handler.
            PasswordInputRow(
                label = labelOld,
                placeholder = hintOld,
                labelWidth = labelWidth,
                state = oldPasswordState,
                visible = state.getOldPasswordVisible(),
                onVisibleChange = state::toggleOldPasswordVisible,
                colorScheme = colorScheme,
                keyboardOptions =
                    KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next,
                    ),
            )
            // The 16.dp inset matches the row's horizontal padding, so the divider lines up with
            // the row content.
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = colorScheme.borderColor,
            )
            PasswordInputRow(
                label = labelNew,
                placeholder = hintNew,
                labelWidth = labelWidth,
                state = newPasswordState,
                visible = state.getNewPasswordVisible(),
                onVisibleChange = state::toggleNewPasswordVisible,
                colorScheme = colorScheme,
                keyboardOptions =
                    KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next,
                    ),
            )
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = colorScheme.borderColor,
            )
            PasswordInputRow(
                label = labelConfirm,
                placeholder = hintConfirm,
                labelWidth = labelWidth,
                state = confirmPasswordState,
                visible = state.getConfirmPasswordVisible(),
                onVisibleChange = state::toggleConfirmPasswordVisible,
                colorScheme = colorScheme,
                keyboardOptions =
                    KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActionHandler = KeyboardActionHandler { state.submit(oldPassword, newPassword, confirmPassword) },
            )
        }
        // The error text is drawn only when the message is non-null and non-empty. Otherwise no
        // child is added, and spacedBy adds no gap for it.
        state.getErrorMessage()
            ?.takeIf { it.isNotEmpty() }
            ?.let { message ->
                Text(
                    text = message,
                    color = colorScheme.errorColor,
                    style = TypographyHolder.typography.microLarge,
                )
            }
    }
    // navigationBarsPadding keeps the button clear of the system navigation bar, and this column
    // sits below the weighted column.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The click submits the same three strings as the Done key. enabled follows isValid, and
        // loading comes from the state holder on each recomposition.
        SubmitButton(
            onClick = { state.submit(oldPassword, newPassword, confirmPassword) },
            enabled = isValid,
            loading = state.getLoading(),
            colorScheme = colorScheme,
        )
        // spacedBy puts 12.dp between the button and this ColumnGap.
        ColumnGap(gap = 8.dp)
    }
}

/**
 * labelWidth should come from text measured in the same subtitleSmall style used for the label
 * here, or the label may wrap or leave uneven space.
 */
@Composable
fun PasswordInputRow(
    label: String,
    placeholder: String,
    labelWidth: Dp,
    state: TextFieldState,
    visible: Boolean,
    onVisibleChange: () -> Unit,
    colorScheme: ThemeColors,
    keyboardOptions: KeyboardOptions,
    keyboardActionHandler: KeyboardActionHandler? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed width with End alignment right-aligns every label against its input, so all
        // three inputs start at the same x position.
        Text(
            text = label,
            modifier = Modifier.width(labelWidth),
            style = TypographyHolder.typography.subtitleSmall,
            color = colorScheme.labelColor,
            textAlign = TextAlign.End,
        )
        // weight(1f) gives the input all width left after the label, the icon and the two 12.dp
        // gaps. The Password content type marks the field for autofill. When hidden,
        // RevealLastTyped obscures the text except the last typed character.
        SecureTextInput(
            state = state,
            modifier = Modifier.weight(1f).contentType(ContentType.Password),
            placeholder = placeholder,
            textStyle = TypographyHolder.typography.displaySmall.copy(color = colorScheme.textColor),
            placeholderStyle = TypographyHolder.typography.displaySmall.copy(color = colorScheme.placeholderColor),
            obfuscationMode = if (visible) TextObfuscationMode.Visible else TextObfuscationMode.RevealLastTyped,
            keyboardOptions = keyboardOptions,
            keyboardActionHandler = keyboardActionHandler,
            cursorColor = colorScheme.primary,
        )
        // The eye icon appears when visible is true, and eyeClosed when it is false. The
        // contentDescription string switches with the same flag. The null interactionSource and
        // indication remove the press feedback, and a tap only calls onVisibleChange, whose state
        // change recomposes the row.
        IconFromVector(
            imageVector = if (visible) ComponentTokenHolder.componentTokens.primary.eye else ComponentTokenHolder.componentTokens.primary.eyeClosed,
            modifier = Modifier.size(16.dp).clickable(interactionSource = null, indication = null, onClick = onVisibleChange),
            contentDescription = if (visible) "隐藏密码" else "显示密码",
            tint = colorScheme.iconTint,
        )
    }
}
