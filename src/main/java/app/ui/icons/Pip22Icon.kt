/*
 * Supplies a 22×22 dp outline icon, built on first access and then served from a file-private
 * cache. Two stroked paths share the same 1.7-wide, round-capped black stroke. The first traces an
 * open frame with rounded corners and leaves out its bottom-right part; the second is a small
 * closed rounded rectangle placed in that opening. Moving either shape means rechecking the gaps
 * between them, since each open end of the frame is set back 2.75 from the rectangle.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.TertiaryTokens

/**
 * File-scoped cache holding the built vector after the first read.
 */
private var cache: ImageVector? = null

public val TertiaryTokens.Pip22: ImageVector
        get() {
                if (cache != null) return cache!!
                // The viewport equals the default size, giving one unit per dp at default size.
                cache = ImageVector.Builder(
                        name = "Pip22",
                        defaultWidth = 22.0.dp,
                        defaultHeight = 22.0.dp,
                        viewportWidth = 22f,
                        viewportHeight = 22f
                ).apply {
                        // Open frame stroke. With a 0.85 half-width, the frame's left edge at x
                        // 2.75 inks from 1.9, and the right edge at 19.25 reaches 20.1, inside the
                        // 22-unit viewport.
                        path(
                                fill = null,
                                fillAlpha = 1.0f,
                                stroke = SolidColor(Color.Black),
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.7f,
                                strokeLineCap = StrokeCap.Round,
                                strokeLineJoin = StrokeJoin.Round,
                                strokeLineMiter = 4.0f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // Starts on the frame's bottom edge at x 9.08333, then runs left,
                                // up the left side, across the top and down the right side.
                                moveTo(x = 9.08333f, y = 15.5667f)
                                horizontalLineTo(x = 4.58333f)
                                // Corners have radius 1.83333 (4.58333 − 2.75), each drawn as two
                                // cubics split at the 45° point; for example, (3.28697, 15.0297)
                                // lies 1.8333 from the centre (4.58333, 13.7334).
                                curveTo(
		                        x1 = 4.0971f,
		                        y1 = 15.5667f,
		                        x2 = 3.63079f,
		                        y2 = 15.3736f,
		                        x3 = 3.28697f,
		                        y3 = 15.0297f
                                )
                                curveTo(
		                        x1 = 2.94315f,
		                        y1 = 14.6859f,
		                        x2 = 2.75f,
		                        y2 = 14.2196f,
		                        x3 = 2.75f,
		                        y3 = 13.7334f
                                )
                                verticalLineTo(6.41671f)
                                curveTo(
		                        x1 = 2.75f,
		                        y1 = 5.93048f,
		                        x2 = 2.94315f,
		                        y2 = 5.46416f,
		                        x3 = 3.28697f,
		                        y3 = 5.12034f
                                )
                                curveTo(
		                        x1 = 3.63079f,
		                        y1 = 4.77653f,
		                        x2 = 4.0971f,
		                        y2 = 4.58337f,
		                        x3 = 4.58333f,
		                        y3 = 4.58337f
                                )
                                horizontalLineTo(x = 17.4167f)
                                curveTo(
		                        x1 = 17.9029f,
		                        y1 = 4.58337f,
		                        x2 = 18.3692f,
		                        y2 = 4.77653f,
		                        x3 = 18.713f,
		                        y3 = 5.12034f
                                )
                                curveTo(
		                        x1 = 19.0568f,
		                        y1 = 5.46416f,
		                        x2 = 19.25f,
		                        y2 = 5.93048f,
		                        x3 = 19.25f,
		                        y3 = 6.41671f
                                )
                                // The right side stops here with no close(), so both frame ends
                                // get round caps. 12.8334 − 10.0834 = 2.75 separates this end from
                                // the rectangle's top, and the start at x 9.08333 is likewise 2.75
                                // left of the rectangle's 11.8333 left side.
                                verticalLineTo(10.0834f)
                        }
                        // A separate path with the same stroke settings, drawn after the frame.
                        path(
                                fill = null,
                                fillAlpha = 1.0f,
                                stroke = SolidColor(Color.Black),
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.7f,
                                strokeLineCap = StrokeCap.Round,
                                strokeLineJoin = StrokeJoin.Round,
                                strokeLineMiter = 4.0f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // Closed rounded rectangle from x 11.8333 to 19.2499 and y 12.8334
                                // to 18.3167, about 7.42 × 5.48, with corner radius about 0.917.
                                // Its right side lines up with the frame's right edge at 19.25.
                                moveTo(x = 11.8333f, y = 13.75f)
                                curveTo(
		                        x1 = 11.8333f,
		                        y1 = 13.5069f,
		                        x2 = 11.9298f,
		                        y2 = 13.2738f,
		                        x3 = 12.1017f,
		                        y3 = 13.1019f
                                )
                                curveTo(
		                        x1 = 12.2736f,
		                        y1 = 12.93f,
		                        x2 = 12.5068f,
		                        y2 = 12.8334f,
		                        x3 = 12.7499f,
		                        y3 = 12.8334f
                                )
                                horizontalLineTo(x = 18.3333f)
                                curveTo(
		                        x1 = 18.5764f,
		                        y1 = 12.8334f,
		                        x2 = 18.8095f,
		                        y2 = 12.93f,
		                        x3 = 18.9814f,
		                        y3 = 13.1019f
                                )
                                curveTo(
		                        x1 = 19.1533f,
		                        y1 = 13.2738f,
		                        x2 = 19.2499f,
		                        y2 = 13.5069f,
		                        x3 = 19.2499f,
		                        y3 = 13.75f
                                )
                                // The right side runs down to 18.3167, which is 2.75 below the
                                // level of the frame's bottom edge at 15.5667.
                                verticalLineTo(17.4f)
                                curveTo(
		                        x1 = 19.2499f,
		                        y1 = 17.6432f,
		                        x2 = 19.1533f,
		                        y2 = 17.8763f,
		                        x3 = 18.9814f,
		                        y3 = 18.0482f
                                )
                                curveTo(
		                        x1 = 18.8095f,
		                        y1 = 18.2201f,
		                        x2 = 18.5764f,
		                        y2 = 18.3167f,
		                        x3 = 18.3333f,
		                        y3 = 18.3167f
                                )
                                horizontalLineTo(x = 12.7499f)
                                curveTo(
		                        x1 = 12.5068f,
		                        y1 = 18.3167f,
		                        x2 = 12.2736f,
		                        y2 = 18.2201f,
		                        x3 = 12.1017f,
		                        y3 = 18.0482f
                                )
                                curveTo(
		                        x1 = 11.9298f,
		                        y1 = 17.8763f,
		                        x2 = 11.8333f,
		                        y2 = 17.6432f,
		                        x3 = 11.8333f,
		                        y3 = 17.4f
                                )
                                verticalLineTo(13.75f)
                                // close() joins the last corner back to (11.8333, 13.75) with a
                                // round join, so this shape has no caps.
                                close()
                        }
                }.build()

                // Returns the vector stored above.
                return cache!!
        }
