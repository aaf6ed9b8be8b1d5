/*
 * Draws text on top of Compose's BasicText, with the kit's colour fallback. The AnnotatedString
 * overload does the work. The String overload wraps its text and forwards every argument with no
 * inline content, and AppText forwards a subset to the String overload. The style defaults to
 * LocalTextStyle, and explicit arguments are merged over it, so only the arguments actually given
 * replace the style's values.
 */
package cyc.core.ui.component

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import cyc.core.ui.LocalCycContentColor

/** The text style Text falls back to; CycTheme provides the app's default. */
val LocalTextStyle = compositionLocalOf { TextStyle.Default }

/**
 * Draws text in the given style. A specified [color] wins, then the style's colour, then the
 * content colour of the enclosing container.
 */
@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    // For example, with color unspecified and a red style colour the text is red. With both
    // unspecified it takes LocalCycContentColor, which is read only in that case.
    val textColor = color.takeOrElse { style.color.takeOrElse { LocalCycContentColor.current } }
    // Unspecified sizes and null weights, font styles and decorations leave the style's own
    // values. A null textAlign becomes Unspecified because merge takes a non-null alignment.
    BasicText(
        text = text,
        modifier = modifier,
        style = style.merge(
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign ?: androidx.compose.ui.text.style.TextAlign.Unspecified,
            lineHeight = lineHeight,
            fontStyle = fontStyle,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
        ),
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
    )
}

/**
 * Plain strings have no inline content, so this overload offers no such parameter.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    // Arguments go by position, so their order must match the AnnotatedString overload exactly.
    // fontSize, letterSpacing and lineHeight share a type, so a swap among them would still
    // compile. emptyMap fills the inlineContent slot.
    Text(
        AnnotatedString(text), modifier, color, fontSize, fontStyle, fontWeight, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
        emptyMap(), onTextLayout, style,
    )
}

/**
 * The test is equality with Unspecified, so any specified colour wins, even a fully transparent
 * one.
 */
private inline fun Color.takeOrElse(block: () -> Color): Color = if (this != Color.Unspecified) this else block()

/** The player's overlays call Text by this name. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
) = Text(text = text, modifier = modifier, color = color, style = style, maxLines = maxLines, overflow = overflow, textAlign = textAlign)
