/*
 * Renders a password-style text field over a caller-owned TextFieldState by wrapping
 * BasicSecureTextField with theme-aware styling. A decorator stacks an optional placeholder under
 * the inner field, inside a Box that keeps at least one line of height. The field call sits in a
 * lambda, so it can run either inside or outside a provider that overrides selection colors. Text,
 * masking and scroll position live in the passed state and scrollState, so callers that hoist them
 * keep their values across recompositions.
 */
package cyc.core.ui.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.isSpecified
import cyc.core.ui.LocalColorScheme

/**
 * Enabled fields draw with textStyle. Disabled ones use contentStyle, or textStyle recolored to
 * the theme's disabledContent when contentStyle is null. A cursorColor or selectionColor left
 * Unspecified inherits the ambient LocalTextSelectionColors.
 */
@Composable
public fun SecureTextInput(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: String? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    contentStyle: TextStyle? = null,
    placeholderStyle: TextStyle? = null,
    inputTransformation: InputTransformation? = null,
    obfuscationMode: TextObfuscationMode = TextObfuscationMode.RevealLastTyped,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActionHandler: KeyboardActionHandler? = null,
    interactionSource: MutableInteractionSource? = null,
    onTextLayout: (Density.(getResult: () -> TextLayoutResult?) -> Unit)? = null,
    cursorColor: Color = Color.Unspecified,
    selectionColor: Color = Color.Unspecified,
    alignment: Alignment = Alignment.CenterStart,
    scrollState: ScrollState = rememberScrollState(),
    maskCharacter: Char = '\u2022'
) {
    val density = LocalDensity.current
    val colors = LocalColorScheme.current
    // Style used while disabled; also the fallback for the placeholder
    val finalTextStyle = contentStyle ?: textStyle.copy(color = colors.disabledContent)
    val finalPlaceholderStyle = placeholderStyle ?: finalTextStyle
    // Minimum height of one line of the base style, if it defines a line height
    val lineHeight = if (textStyle.lineHeight.isSpecified) {
        // Converts through the current density's font scale, so 20.sp at font scale 1 becomes
        // 20.dp.
        with(density) { textStyle.lineHeight.toDp() }
    } else {
        Dp.Unspecified
    }
    // Built only when at least one color is given. The missing one is filled from the ambient
    // selection colors, so setting just cursorColor keeps the inherited selection background. When
    // both are Unspecified, null skips the provider entirely.
    val localSelectionColors = if (cursorColor != Color.Unspecified || selectionColor != Color.Unspecified) {
        TextSelectionColors(
            cursorColor.takeOrElse { LocalTextSelectionColors.current.handleColor },
            selectionColor.takeOrElse { LocalTextSelectionColors.current.backgroundColor }
        )
    } else null
    val decorator = object : TextFieldDecorator {
        @Composable
        override fun Decoration(innerTextField: @Composable (() -> Unit)) {
            var adjustedModifier: Modifier = Modifier
            // Without a specified line height no minimum is applied, and the Box sizes to its
            // children alone.
            if (lineHeight.isSpecified) {
                adjustedModifier = adjustedModifier.heightIn(min = lineHeight)
            }

            // Both children share the alignment, so the placeholder sits where the first masked
            // character appears. innerTextField is emitted last, so it draws above the
            // placeholder.
            Box(modifier = adjustedModifier, contentAlignment = alignment) {
                // Placeholder (only when empty)
                if (state.text.isEmpty() && !placeholder.isNullOrEmpty()) {
                    Text(placeholder, style = finalPlaceholderStyle)
                }
                innerTextField()
            }
        }
    }
    // Wrapping the call in a composable lambda lets the same field be invoked with or without the
    // selection-color provider.
    val textField = @Composable {
        // The cursor brush reads LocalTextSelectionColors in whichever scope invokes this lambda,
        // so when the provider is active it sees the overridden handle color.
        BasicSecureTextField(
            state,
            modifier,
            enabled,
            readOnly,
            inputTransformation,
            if (enabled) textStyle else finalTextStyle,
            keyboardOptions,
            keyboardActionHandler,
            onTextLayout,
            interactionSource,
            SolidColor(cursorColor.takeOrElse { LocalTextSelectionColors.current.handleColor }),
            decorator,
            obfuscationMode,
            maskCharacter,
            scrollState
        )
    }
    // Providing only in this branch leaves ambient selection colors untouched for callers that set
    // neither color.
    if (localSelectionColors != null) {
        CompositionLocalProvider(LocalTextSelectionColors provides localSelectionColors) {
            textField()
        }
    } else {
        textField()
    }
}
