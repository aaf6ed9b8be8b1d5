/*
 * Renders plain text with every match of the platform web URL pattern tinted, underlined and
 * clickable. During composition the string is built with URL annotations, and BasicText stores
 * each new layout in a shared state holder. A tap handler reads that layout to turn a touch
 * position into a character offset, then opens the annotated URL through the current URI handler.
 * Taps that arrive before the first layout are ignored.
 */
package top.calmetra.cycapp.ui.common

import android.util.Patterns
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/**
 * Declared at file level, so the pattern is converted once rather than on each recomposition.
 */
private val urlRegex = Patterns.WEB_URL.toRegex()

@OptIn(ExperimentalTextApi::class)
@Composable
fun AutoLinkText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Blue,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
) {
    val annotatedString = AnnotatedString.Builder().apply {
        append(text)
        for (result in urlRegex.findAll(text)) {
            // IntRange.last is inclusive while annotation ends are exclusive, so 1 is added. In
            // "see a.com" the match spans 4..8 and is marked from 4 until 9.
            addUrlAnnotation(UrlAnnotation(result.value), result.range.first, result.range.last + 1)
            addStyle(
                SpanStyle(
                    color = color,
                    textDecoration = TextDecoration.Underline
                ),
                result.range.first,
                result.range.last + 1
            )
        }
    }.toAnnotatedString()
    
    
    val uriHandler = LocalUriHandler.current
    
    // Latest layout, needed to map a tap position to a character offset
    val textLayoutResult = rememberMutableStateOf<TextLayoutResult?> { null }
    // Keyed on the string, so tap detection restarts when the links change.
    val gestureModifier = Modifier.pointerInput(annotatedString) {
        detectTapGestures { pos ->
            val layout = textLayoutResult.value ?: return@detectTapGestures
            val offset = layout.getOffsetForPosition(pos)
            // A zero-length query returns the annotations that cover the tapped offset, and only
            // the first of them is opened.
            annotatedString.getUrlAnnotations(offset, offset).firstOrNull()?.let { urlAnnotation ->
                uriHandler.openUri(urlAnnotation.item.url)
            }
        }
    }
    BasicText(
        text = annotatedString,
        modifier = modifier.then(gestureModifier),
        style = style,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult.value = it },
        overflow = overflow
    )
}
