/*
 * Wraps BasicTextField with theme-based styling, an optional placeholder and optional custom
 * selection and cursor colors. The styles and the minimum height are worked out first. When a
 * custom color is given, a LocalTextSelectionColors provider is opened by hand on the current
 * composer before the field is emitted. That provider must be closed after the field under the
 * same condition, so the start and end calls stay balanced. The decorator stacks the placeholder
 * under the editable text in one aligned Box.
 */
package cyc.core.ui.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.isUnspecified
import cyc.core.ui.LocalColorScheme

/**
 * TextInput — 对 BasicTextField 的统一封装。
 */
@OptIn(InternalComposeApi::class)
@Composable
fun TextInput(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: String? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    contentTextStyle: TextStyle? = null,
    labelTextStyle: TextStyle? = null,
    inputTransformation: InputTransformation? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.Default,
    interactionSource: MutableInteractionSource? = null,
    onTextLayout: (Density.(getResult: () -> TextLayoutResult?) -> Unit)? = null,
    textColor: Color = Color.Unspecified,
    cursorColor: Color = Color.Unspecified,
    alignment: Alignment = Alignment.CenterStart,
    outputTransformation: OutputTransformation? = null,
    scrollState: ScrollState = rememberScrollState()
) {

    val density = LocalDensity.current
    val themeColors = LocalColorScheme.current
    // Uses the caller's contentTextStyle if given; otherwise it copies textStyle with the theme's
    // primary text color. The field uses it only when disabled, and the placeholder falls back to
    // it.
    val textStyleColor = contentTextStyle ?: textStyle.copy(color = themeColors.textPrimary)
    val textLabelStyleColor = labelTextStyle ?: textStyleColor
    // Sets the field's minimum height to one line of textStyle. An unspecified lineHeight gives
    // Dp.Unspecified, whose value is NaN, so the decorator then adds no heightIn. For example, a
    // 20sp line height at density 2 with font scale 1 gives a 20dp minimum.
    val height = if (textStyle.lineHeight.isUnspecified) {
        Dp.Unspecified
    } else with(density) { textStyle.lineHeight.toDp() }

    // Selection colors are only overridden when at least one custom color is given
    val customSelectionColors = textColor.isSpecified || cursorColor.isSpecified
    // textColor sets the selection handle color and cursorColor sets the selection background.
    // Whichever is unspecified keeps the value already in scope.
    if (customSelectionColors) {
        val handleColor = if(textColor.isSpecified) {
            textColor
        }else LocalTextSelectionColors.current.handleColor

        val backgroundColor = if(cursorColor.isSpecified) {
            cursorColor
        }else LocalTextSelectionColors.current.backgroundColor

        // Opens the provider directly instead of wrapping the code in CompositionLocalProvider, so
        // BasicTextField below sees these colors. It needs a matching endProvider later under the
        // same flag.
        currentComposer.startProvider(LocalTextSelectionColors provides TextSelectionColors(backgroundColor = backgroundColor, handleColor = handleColor))
    }

    // The cursor uses textColor when specified; otherwise it uses the handle color currently in
    // scope.
    val cursorBrushColor = if(textColor.isSpecified) {
        textColor
    }else LocalTextSelectionColors.current.handleColor

    BasicTextField(
        modifier = modifier,
        state = state,
        textStyle = if (enabled) textStyle else textStyleColor,
        enabled = enabled,
        readOnly = readOnly,
        inputTransformation = inputTransformation,
        keyboardOptions = keyboardOptions,
        onKeyboardAction = onKeyboardAction,
        lineLimits = lineLimits,
        onTextLayout = onTextLayout,
        scrollState = scrollState,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cursorBrushColor),
        outputTransformation = outputTransformation,
        decorator = { innerTextField ->
            Box(
                modifier = Modifier
                    .then(if (height.value.isNaN()) Modifier else Modifier.heightIn(min = height)),
                contentAlignment = alignment
            ) {
                // Shows the placeholder only when the field has no text and the placeholder is
                // neither null nor empty.
                if (state.text.isEmpty() && !placeholder.isNullOrEmpty()) {
                    TextSingleLine(
                        text = placeholder,
                        style = textLabelStyleColor
                    )
                }
                // Drawn after the placeholder so the editable text sits above it in the Box.
                innerTextField()
            }
        }
    )

    if (customSelectionColors) {
        // Closes the provider opened above; skipping it would leave the composer's provider stack
        // unbalanced.
        currentComposer.endProvider()
    }
}
