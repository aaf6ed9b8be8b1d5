/*
 * Renders a login form inside a blurred, rounded bottom sheet. LoginBottomSheet builds the sheet
 * container and hands the form to Content, which owns the account and password text state and
 * moves focus to the account field when it first appears. Credentials leave this code only as two
 * plain strings passed to onLogin, from either the password field's keyboard action or
 * LoginButton. The caller supplies loading and errorMessage: they block submission and show an
 * error line. The register and forgot-password taps go straight to callbacks, with no local state
 * change.
 */
package cyc.feature.login.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

import com.composables.core.ModalBottomSheetState

import cyc.core.ui.AppIcons
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.ThemeColors
import cyc.core.ui.appTypography
import cyc.core.ui.animation.CircularProgressIndicator
import cyc.core.ui.retained.rememberRetained
import app.core.ui.util.LocalHazeState
import app.core.ui.util.HazeStyleFactory
import app.core.ui.util.clickableFade
import cyc.core.ui.modifier.padding
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextInput
import cyc.core.ui.component.SecureTextInput
import cyc.core.ui.component.Icon
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.HorizontalDivider
import cyc.core.ui.component.VerticalDivider

import dev.chrisbanes.haze.hazeEffect

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.login_title_suffix
import resources.login_title_prefix
import resources.login_label_password
import resources.login_label_account
import resources.login_hint_password
import resources.login_hint_account
import resources.login_button_text
import resources.login_agreement_prefix
import resources.login_agreement_links
import resources.login_action_go_register
import resources.login_action_forget_password

import app.icons.eye
import app.icons.eyeClosed

import app.resources.vectors.getChevronRight14

import app.ui.sheet.BottomSheet

import ui.shape.SquircleShapeFactory.createSquircleShape

/**
 * 登录底部弹窗入口，负责创建 Haze 模糊后的 sheet 容器。
 */
@Composable
fun LoginBottomSheet(
    state: ModalBottomSheetState,
    loading: Boolean,
    errorMessage: String?,
    onLogin: (String, String) -> Unit,
    showRegister: () -> Unit,
    onRetrievePassword: () -> Unit,
    colors: ThemeColors = LocalColorScheme.current,
) {
    // Modifier order matters here: the outer padding and navigationBarsPadding come first so the
    // sheet sits inset from the screen edges and above the navigation bar. The squircle clip comes
    // next so the haze effect and the surface background are both confined to the rounded shape
    // rather than the full rectangle.
    BottomSheet(
        state = state,
        modifier = Modifier
            .padding(horizontal = 24.dp, bottom = 12.dp)
            .navigationBarsPadding()
            .clip(createSquircleShape(30.dp, 30.dp, 30.dp, 30.dp, 0.6f))
            .hazeEffect(
                LocalHazeState.current,
                HazeStyleFactory.createHazeTint(
                    base = colors.surface,
                    lightTintAlpha = 0.35f, darkTintAlpha = 0.55f,
                    blurRadius = 40.dp,
                ),
            )
            .background(colors.surface),
        content = {
            Content(loading, errorMessage, onLogin, showRegister, onRetrievePassword, colors)
        },
    )
}

/**
 * 登录面板内容，负责输入、协议入口和登录动作。
 */
@Composable
fun Content(
    loading: Boolean,
    errorMessage: String?,
    onLogin: (String, String) -> Unit,
    showRegister: () -> Unit,
    onRetrievePassword: () -> Unit,
    colors: ThemeColors,
) {
    // The caller passes colors, usually the LocalColorScheme default, and every color in this form
    // is read from it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 22.dp, top = 12.dp, bottom = 22.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text states are remembered here and never exposed, so the caller sees the typed
        // values only when onLogin is invoked with them.
        val accountState = rememberTextFieldState()
        val passwordState = rememberTextFieldState()
        // The cast gives the by delegate a MutableState, so the eye icon below can write the flag
        // as well as read it; it starts false, meaning the password is obscured.
        var passwordVisible by rememberRetained { mutableStateOf(false) } as MutableState<Boolean>

        // Remembering the FocusRequester keeps one instance attached to the account field across
        // recompositions.
        val accountFocusRequester = remember { FocusRequester() }
        // Keyed on Unit, the effect runs once each time Content enters composition, not on every
        // recomposition, so typing never steals focus back to the account field.
        LaunchedEffect(Unit) { accountFocusRequester.requestFocus() }

        // Tapping the register link in the title bar calls showRegister directly.
        TitleBar(showRegister, colors)
        ColumnGap(22.dp)

        // 输入框卡片
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp, color = colors.border,
                    shape = createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f)
                ),
        ) {
            // 登录账户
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
                    style = appTypography.subtitleSmall,
                )
                // weight(1f) lets the field take whatever width the label leaves. The Username
                // content type lets autofill offer saved accounts, and ImeAction.Next asks the
                // keyboard for a next key instead of submit.
                TextInput(
                    state = accountState,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(accountFocusRequester)
                        .contentType(ContentType.Username),
                    placeholder = stringResource(Res.string.login_hint_account),
                    labelTextStyle = appTypography.displaySmall.copy(colors.placeholderColor),
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                    textStyle = appTypography.displaySmall.copy(colors.textColor),
                    lineLimits = TextFieldLineLimits.SingleLine,
                    cursorColor = colors.primary,
                )
            }

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                thickness = 1.dp,
                color = colors.border,
            )

            // 密码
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
                    style = appTypography.subtitleSmall,
                )
                // With passwordVisible false the field uses RevealLastTyped, briefly showing only
                // the newest character. Toggling the flag switches it to Visible, showing the full
                // text.
                SecureTextInput(
                    state = passwordState,
                    modifier = Modifier
                        .weight(1f)
                        .contentType(ContentType.Password),
                    placeholder = stringResource(Res.string.login_hint_password),
                    placeholderStyle = appTypography.displaySmall.copy(colors.placeholderColor),
                    textStyle = appTypography.displaySmall.copy(colors.textColor),
                    obfuscationMode = if (passwordVisible) TextObfuscationMode.Visible else TextObfuscationMode.RevealLastTyped,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Password,
                    ),
                    keyboardActionHandler = {
                        if (!loading && accountState.text.isNotEmpty() && passwordState.text.isNotEmpty()) {
                            // Uses the same gate as LoginButton (both fields non-empty and not
                            // loading). For example, with account "a" and an empty password the
                            // keyboard action does nothing. Text is not trimmed, so a single space
                            // counts as non-empty.
                            onLogin(accountState.text.toString(), passwordState.text.toString())
                        }
                    },
                    cursorColor = colors.primary,
                )
                // Groups the visibility toggle and the forgot-password link at the trailing end of
                // the password row, spaced 8dp apart.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 切换密码可见性
                    Icon(
                        imageVector = if (passwordVisible) AppIcons.primary.eye else AppIcons.primary.eyeClosed,
                        modifier = Modifier
                            .size(13.dp)
                            .clickable { passwordVisible = !passwordVisible },
                        tint = colors.onSurface,
                    )
                    // A 10dp-high divider separates the eye icon from the forgot-password link.
                    VerticalDivider(
                        modifier = Modifier.height(10.dp),
                        color = colors.border,
                    )
                    // 找回密码按钮
                    Text(
                        text = stringResource(Res.string.login_action_forget_password),
                        modifier = Modifier.clickableFade(onClick = onRetrievePassword),
                        color = colors.primary,
                        style = appTypography.captionMedium,
                    )
                }
            }
        }

        // LoginButton's enabled flag is recomputed from the current text on each recomposition,
        // and its onClick reads the text at tap time, so it always submits what is in the fields.
        ColumnGap(16.dp)

        // 登录按钮
        LoginButton(
            enabled = accountState.text.isNotEmpty() && passwordState.text.isNotEmpty(),
            loading = loading,
            onClick = { onLogin(accountState.text.toString(), passwordState.text.toString()) },
            colors = colors,
        )

        // An empty string is treated like null, so no error text appears. The 10dp gap is added
        // only together with the message, so no blank space is left when there is no error.
        if (!errorMessage.isNullOrEmpty()) {
            ColumnGap(10.dp)
            // errorMessage is smart-cast to a non-null String here because isNullOrEmpty returned
            // false.
            Text(
                text = errorMessage,
                color = colors.errorColor,
                style = appTypography.captionSmall,
            )
        }

        // Gap before the agreement line, present whether or not an error is shown.
        ColumnGap(14.dp)

        // 注册协议
        Text(
            text = buildAnnotatedString {
                // The agreement line is two string resources joined with no separator, the first
                // in the label color.
                withStyle(SpanStyle(colors.labelColor)) {
                    append(stringResource(Res.string.login_agreement_prefix))
                }
                // The second resource is drawn in the primary color.
                withStyle(SpanStyle(colors.primary)) {
                    append(stringResource(Res.string.login_agreement_links))
                }
            },
            style = appTypography.captionSmall,
        )
    }
}

/**
 * 登录弹窗标题栏，用于切换到注册页。
 */
@Composable
private fun TitleBar(onClick: () -> Unit, colors: ThemeColors) {
    // The title and the register link share one full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title is split into two resources so that the prefix can be shown in primary and the
        // suffix in onSurface.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(colors.primary)) {
                    append(stringResource(Res.string.login_title_prefix))
                }
                withStyle(SpanStyle(colors.onSurface)) {
                    append(stringResource(Res.string.login_title_suffix))
                }
            },
            style = appTypography.labelSmall,
        )
        // The stretch gap pushes the register link to the far end of the row.
        RowGapStretch()
        // The whole inner row is clickable, so tapping either the text or the chevron triggers
        // onClick.
        Row(
            modifier = Modifier.clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(Res.string.login_action_go_register),
                color = colors.disabled,
                style = appTypography.captionMedium,
            )
            Icon(
                imageVector = AppIcons.secondary.getChevronRight14,
                modifier = Modifier.size(14.dp),
                tint = colors.disabled,
            )
        }
    }
}

/**
 * 登录按钮，处理加载中和可提交状态。
 */
@Composable
fun LoginButton(
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    colors: ThemeColors,
) {
    // These locals feed ButtonColors below. Enabled and disabled states each get their own
    // container and content color.
    val modifier = Modifier.fillMaxWidth()
    val disabledContainerColor = colors.disabledContainer
    val disabledContentColor = colors.disabled
    val containerColor = colors.primaryContainer
    val preferredContentColor = colors.primary
    // 未指定内容色时，按容器色推导
    val contentColor = if (preferredContentColor.isSpecified) {
        preferredContentColor
    } else {
        val themeColors = LocalColorScheme.current
        // Matching is by color value, so the first equal entry wins. For example, a container
        // equal to themeColors.primary yields onPrimary, and any unmatched container falls back to
        // LocalContentColor.
        when (containerColor) {
            themeColors.primary -> themeColors.onPrimary
            themeColors.surfaceVariant -> themeColors.onSurface
            themeColors.surfaceContainer -> themeColors.onSurface
            themeColors.surfaceContainerHigh -> themeColors.onSurface
            themeColors.background -> themeColors.onSurface
            else -> LocalContentColor.current
        }
    }
    // ButtonColors is rebuilt only when one of these keys changes, the content color chosen
    // above among them.
    val buttonColors = remember(containerColor, preferredContentColor, contentColor, disabledContainerColor, disabledContentColor) {
        // The disabled colors apply whenever Button's enabled is false, which includes the whole
        // time a login is loading.
        ButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor,
        )
    }
    // The button is enabled only when enabled is true and no login is loading.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !loading,
        shape = createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
        colors = buttonColors,
        contentPadding = PaddingValues(vertical = 14.dp, horizontal = 10.dp),
        content = {
            if (loading) {
                // The spinner replaces the label only while loading. Because the button is
                // disabled then, repeated taps cannot call onLogin again.
                CircularProgressIndicator(
                    progress = { 0f },
                    indeterminate = true,
                    modifier = Modifier.size(24.dp),
                    color = colors.primary,
                )
            } else {
                // The label color is set directly to colors.primary rather than taken from the
                // ButtonColors content color.
                Text(
                    text = stringResource(Res.string.login_button_text),
                    color = colors.primary,
                    style = appTypography.labelLarge,
                )
            }
        }
    )
}
