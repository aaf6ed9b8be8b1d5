/*
 * Shows a string on exactly one line by forwarding its arguments to Text with wrapping off and the
 * line count fixed at one.
 */
package cyc.core.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun TextSingleLine(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Because wrapping is off and both line limits are 1, long text is cut off by the overflow
    // mode (an ellipsis by default).
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = overflow,
        softWrap = false,
        maxLines = 1,
        minLines = 1,
        onTextLayout = onTextLayout,
        style = style,
    )
}
