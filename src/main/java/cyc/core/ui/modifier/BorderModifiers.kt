/*
 * Draws lines along chosen edges of a composable, behind its content, through drawBehind. Each
 * public Modifier extension captures colors and Dp widths and hands them, with the live DrawScope,
 * to an internal helper that issues one drawLine per edge. Widths become pixels with the scope's
 * density on every draw pass, so a density change is picked up on the next frame. Each line runs
 * along the edge of the layout bounds and its stroke is centered on that edge, so half of every
 * stroke lies outside the bounds.
 */
package cyc.core.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Border modifiers for drawing borders on specific edges.
 */

/**
 * Default border width of 0.5.dp.
 */
internal val DefaultBorderWidth: Dp = 0.5.dp

/**
 * Draws borders with the specified color and width on any side of the composable.
 */
fun Modifier.drawBorders(
    topColor: Color = Color.Unspecified,
    topWidth: Dp = DefaultBorderWidth,
    bottomColor: Color = Color.Unspecified,
    bottomWidth: Dp = DefaultBorderWidth,
    leftColor: Color = Color.Unspecified,
    leftWidth: Dp = DefaultBorderWidth,
    rightColor: Color = Color.Unspecified,
    rightWidth: Dp = DefaultBorderWidth,
): Modifier {
    // The block runs on each draw of this node, and the DrawScope receiver is passed on explicitly
    // so the helper can read size and density.
    return drawBehind {
        drawBordersBehind(
            topColor = topColor,
            topWidth = topWidth,
            bottomColor = bottomColor,
            bottomWidth = bottomWidth,
            leftColor = leftColor,
            leftWidth = leftWidth,
            rightColor = rightColor,
            rightWidth = rightWidth,
            drawScope = this
        )
    }
}

/**
 * Draws the borders.
 */
internal fun drawBordersBehind(
    topColor: Color,
    topWidth: Dp,
    bottomColor: Color,
    bottomWidth: Dp,
    leftColor: Color,
    leftWidth: Dp,
    rightColor: Color,
    rightWidth: Dp,
    drawScope: DrawScope,
) {
    drawScope.apply {
        // Color.Unspecified means that edge is skipped, so leaving a color at its default draws
        // nothing there, whatever its width.
        if (topColor != Color.Unspecified) {
            // Spans the full width at y = 0; with the 0.5.dp default at density 2 the stroke is
            // 1px, covering y from -0.5 to 0.5.
            drawLine(
                color = topColor,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = topWidth.toPx()
            )
        }
        // Both ends sit at size.height, the bottom edge of the bounds, so the lower half of the
        // stroke falls below them.
        if (bottomColor != Color.Unspecified) {
            drawLine(
                color = bottomColor,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = bottomWidth.toPx()
            )
        }
        // When the left and top lines are both drawn, they overlap in the top-left corner, and the
        // later left line paints over the top one there.
        if (leftColor != Color.Unspecified) {
            drawLine(
                color = leftColor,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                strokeWidth = leftWidth.toPx()
            )
        }
        // Drawn last, so wherever it crosses the top or bottom line, its color is the one that
        // shows in that corner.
        if (rightColor != Color.Unspecified) {
            drawLine(
                color = rightColor,
                start = Offset(size.width, 0f),
                end = Offset(size.width, size.height),
                strokeWidth = rightWidth.toPx()
            )
        }
    }
}

/**
 * Draws the bottom border with the specified color and width.
 */
fun Modifier.drawBottomBorder(color: Color, width: Dp): Modifier {
    return drawBehind {
        drawBottomBorderBehind(color, width, this)
    }
}

/**
 * Draws the bottom border.
 */
internal fun drawBottomBorderBehind(color: Color, width: Dp, drawScope: DrawScope) {
    // Unlike drawBordersBehind, no Unspecified check is made here, so the line is always issued
    // with the given color.
    drawScope.drawLine(
        color = color,
        start = Offset(0f, drawScope.size.height),
        end = Offset(drawScope.size.width, drawScope.size.height),
        strokeWidth = with(drawScope) { width.toPx() }
    )
}

/**
 * Draws the top border with the specified color and width.
 */
fun Modifier.drawTopBorder(color: Color, width: Dp): Modifier {
    return drawBehind {
        drawTopBorderBehind(color, width, this)
    }
}

/**
 * Draws the top border.
 */
internal fun drawTopBorderBehind(color: Color, width: Dp, drawScope: DrawScope) {
    // Runs along y = 0 from the left to the right edge, the same line that drawBordersBehind draws
    // for topColor.
    drawScope.drawLine(
        color = color,
        start = Offset(0f, 0f),
        end = Offset(drawScope.size.width, 0f),
        strokeWidth = with(drawScope) { width.toPx() }
    )
}
