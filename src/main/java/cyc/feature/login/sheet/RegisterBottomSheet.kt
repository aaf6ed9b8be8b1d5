/*
 * Shows a registration form inside a modal bottom sheet: an email field, a password field with a
 * visibility toggle, a submit button, an optional error line and agreement text.
 * RegisterBottomSheet styles the sheet and hosts Content, which places TitleBar above the form.
 * Field text lives in Compose state held inside Content. The caller supplies loading and
 * errorMessage and receives the typed email and password through onRegister, so the request itself
 * and its outcome stay outside this code. showLogin is only passed on to the title bar's tappable
 * login row.
 */
package cyc.feature.login.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.autofill.contentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import com.composables.core.ModalBottomSheetState

import cyc.core.ui.AppIcons
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.animation.CircularProgressIndicator
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.Divider
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.SecureTextInput
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextInput
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.retained.rememberRetained
import app.core.ui.util.HazeStyleFactory
import app.core.ui.util.LocalHazeState

import app.icons.eye
import app.icons.eyeClosed
import app.resources.vectors.getChevronRight14
import ui.shape.SquircleShapeFactory.createSquircleShape
import app.ui.sheet.BottomSheet

import dev.chrisbanes.haze.hazeEffect

import resources.Res
import resources.login_register_title_prefix
import resources.login_register_title_suffix
import resources.login_label_password
import resources.login_label_account
import resources.login_hint_password
import resources.login_hint_account
import resources.login_agreement_prefix
import resources.login_agreement_links
import resources.login_action_go_login
import resources.registerButtonText


/**
 * Builds the form body. There are two submit paths, the button and the password field's keyboard
 * action. Each reads the current field text and calls onRegister only while loading is false, so a
 * repeat tap during a request is ignored.
 */
@Composable
private fun Content(
    loading: Boolean,
    errorMessage: String?,
    onRegister: (String, String) -> Unit,
    showLogin: () -> Unit,
    colors: ThemeColors,
) {
    // This one value sets the horizontal inset, the bottom inset and the gap under the title bar,
    // so changing it moves all three together.
    val padding = 22
    val strokeWidth = 1
    val typography = TypographyHolder.typography
    // The primary color serves as the cursor color for both fields and as the preferred button
    // content color below.
    val service = colors.primaryColor
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .edgePadding(
                horizontal = padding.dp,
                top = 12.dp,
                bottom = padding.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each text field state is remembered here, so typed text survives recomposition; it is
        // read with toString only at submit time.
        val emailState = rememberTextFieldState()
        val passwordState = rememberTextFieldState()
        // passwordVisible starts false, so the password begins obscured until the eye icon is
        // tapped.
        var passwordVisible by rememberRetained { mutableStateOf(false) } as MutableState<Boolean>
        val emailFocusRequester = remember { FocusRequester() }
        // The Unit key runs this effect once, when Content enters composition. It moves focus to
        // the email field so typing can start there.
        LaunchedEffect(Unit) {
            emailFocusRequester.requestFocus()
        }

        // 标题栏
        TitleBar(showLogin = showLogin, colors = colors)
        ColumnGap(padding.dp)
        // 邮箱和密码输入框
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    strokeWidth.dp,
                    color = colors.borderColor,
                    shape = createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
                ), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            //邮箱
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(Res.string.login_label_account),
                    color = colors.labelColor,
                    style = typography.subtitleSmall,
                )
                // ImeAction.Next lets the keyboard move on from the email field. The NewUsername
                // content type tells autofill this is a new account name rather than a saved
                // login.
                TextInput(
                    state = emailState,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(emailFocusRequester)
                        .contentType(ContentType.NewUsername),
                    placeholder = stringResource(Res.string.login_hint_account),
                    textStyle = typography.displaySmall.copy(color = colors.textPrimary),
                    labelTextStyle = typography.displaySmall.copy(
                        color = colors.placeholderColor,
                    ),
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                    lineLimits = TextFieldLineLimits.SingleLine,
                    cursorColor = service,
                )
            }

            // The divider uses the same stroke width and color as the outer border, so the two
            // rows read as one framed group.
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = strokeWidth.dp,
                color = colors.borderColor,
            )

            //密码
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(Res.string.login_label_password),
                    color = colors.labelColor,
                    style = typography.subtitleSmall,
                )
                // While passwordVisible is false the field uses RevealLastTyped, which briefly
                // shows only the newest typed character. When it is true the whole text is shown.
                SecureTextInput(
                    state = passwordState,
                    modifier = Modifier
                        .weight(1f)
                        .contentType(ContentType.NewPassword),
                    placeholder = stringResource(Res.string.login_hint_password),
                    textStyle = typography.displaySmall.copy(color = colors.textPrimary),
                    placeholderStyle = typography.displaySmall.copy(
                        color = colors.placeholderColor,
                    ),
                    obfuscationMode = if (passwordVisible) TextObfuscationMode.Visible
                    else TextObfuscationMode.RevealLastTyped,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Password,
                    ),
                    keyboardActionHandler = KeyboardActionHandler {
                        // Only loading gates this keyboard path; the non-empty checks that disable
                        // the button are not applied here.
                        if (!loading) {
                            onRegister(
                                emailState.text.toString(),
                                passwordState.text.toString(),
                            )
                        }
                    },
                    cursorColor = service,
                )
                IconFromVector(
                    imageVector = if (passwordVisible) AppIcons.primary.eye
                    else AppIcons.primary.eyeClosed,
                    modifier = Modifier
                        .size(13.dp)
                        .clickable(interactionSource = null, indication = null) {
                            passwordVisible = !passwordVisible
                        },
                    tint = colors.secondaryColor,
                )
            }
        }

        ColumnGap(16.dp)
        // 主操作按钮
        val containerColor = colors.primaryContainer
        val disabledContainerColor = colors.disabledContainer
        val disabledContentColor = colors.mutedColor
        // An unspecified content color falls back to the one matching the container color
        val contentColor = if (service != Color.Unspecified) {
            service
        } else {
            val scheme = LocalColorScheme.current
            when (containerColor) {
                scheme.primaryColor -> scheme.onPrimary
                scheme.surfaceColor -> scheme.secondaryColor
                scheme.surfaceVariant -> scheme.secondaryColor
                scheme.surfaceContainer -> scheme.secondaryColor
                scheme.backgroundColor -> scheme.secondaryColor
                else -> LocalContentColor.current
            }
        }
        // The ButtonColors object is rebuilt only when one of the listed keys changes, so ordinary
        // recompositions reuse the same instance.
        val buttonColors = remember(containerColor, service, contentColor, disabledContainerColor, disabledContentColor) {
            ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
        }
        // The button is enabled only when not loading and both fields hold text. For example, an
        // email typed with an empty password leaves it disabled, and any text in both fields with
        // loading false enables it.
        Button(
            enabled = !loading && emailState.text.isNotEmpty() && passwordState.text.isNotEmpty(),
            onClick = {
                if (!loading) {
                    onRegister(
                        emailState.text.toString(),
                        passwordState.text.toString(),
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            shape = createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
            colors = buttonColors,
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 14.dp),
        ) {
            // While loading, an indeterminate spinner takes the label's place; together with the
            // disabled state, it shows that a request is pending.
            if (loading) {
                CircularProgressIndicator(
                    progress = { 0f },
                    indeterminate = true,
                    modifier = Modifier.size(24.dp),
                    color = colors.primaryColor,
                )
            } else {
                Text(
                    text = stringResource(Res.StringKeys.registerButtonText),
                    color = colors.primaryColor,
                    style = typography.labelLarge,
                )
            }
        }

        // Null and empty messages are both skipped, so the extra gap and the error line appear
        // only when there is text to show.
        if (!errorMessage.isNullOrEmpty()) {
            ColumnGap(10.dp)
            Text(
                text = errorMessage,
                color = colors.errorColor,
                style = typography.microLarge,
            )
        }


        // The agreement line below is a single Text built from two spans: the prefix in the label
        // color and the links part in the primary color. No click handling is attached to either
        // span.
        ColumnGap(14.dp)

        //协议内容
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = colors.labelColor)) {
                    append(stringResource(Res.string.login_agreement_prefix))
                }
                withStyle(SpanStyle(color = colors.primary)) {
                    append(stringResource(Res.string.login_agreement_links))
                }
            },
            style = typography.buttonSmall,
        )
    }
}

/**
 * Lays out the two-color title followed by the login row. The whole login row, text and chevron
 * together, calls showLogin when tapped, with no ripple.
 */
@Composable
private fun TitleBar(showLogin: () -> Unit, colors: ThemeColors) {
    val typography = TypographyHolder.typography
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = buildAnnotatedString {
                // Prefix and suffix are styled spans of one annotated string, so they wrap and
                // align as a single line of text in different colors.
                withStyle(SpanStyle(color = colors.primaryColor)) {
                    append(stringResource(Res.string.login_register_title_prefix))
                }
                withStyle(SpanStyle(color = colors.secondaryColor)) {
                    append(stringResource(Res.string.login_register_title_suffix))
                }
            },
            style = typography.labelSmall,
        )
        RowGapStretch()
        // 登录行
        Row(
            modifier = Modifier
                .clickable(interactionSource = null, indication = null, onClick = showLogin),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(Res.string.login_action_go_login),
                color = colors.mutedColor,
                style = typography.captionMedium,
            )
            IconFromVector(
                imageVector = AppIcons.secondary.getChevronRight14,
                modifier = Modifier.size(14.dp),
                tint = colors.mutedColor,
            )
        }

    }
}

/**
 * Public entry point. The caller owns the sheet state and passes loading, errorMessage and both
 * callbacks, which go straight through to Content. colors defaults to the current
 * LocalColorScheme; an explicit value overrides the theme for the sheet's tint and background and
 * for every part of the form.
 */
@Composable
fun RegisterBottomSheet(
    state: ModalBottomSheetState,
    loading: Boolean,
    errorMessage: String?,
    onRegister: (String, String) -> Unit,
    showLogin: () -> Unit,
    colors: ThemeColors = LocalColorScheme.current,
) {
    val radius = 30
    val hazeState = LocalHazeState.current
    // Modifier order matters here. The outer padding and the navigation bar inset come first, so
    // they lie outside the shape. Then clip confines the haze effect and the surface background
    // that follow to the squircle, whose corners use the radius of 30 dp.
    BottomSheet(
        state,
        modifier = Modifier
            .edgePadding(
                horizontal = 24.dp,
                bottom = 12.dp,
            )
            .navigationBarsPadding()
            .clip(
                createSquircleShape(
                    radius.dp,
                    radius.dp,
                    radius.dp,
                    radius.dp,
                    0.6f,
                ),
            )
            .hazeEffect(
                hazeState,
                style = HazeStyleFactory.createHazeTint(
                    colors.surface,
                    0.35f,
                    0.55f,
                    40.dp,
                ),
            )
            .background(
                color = colors.surface,
            ),
    ) {
        // Content receives the same colors value as the sheet styling above, so the form and its
        // container always share one palette.
        Content(
            loading = loading,
            errorMessage = errorMessage,
            onRegister = onRegister,
            showLogin = showLogin,
            colors = colors,
        )
    }
}
