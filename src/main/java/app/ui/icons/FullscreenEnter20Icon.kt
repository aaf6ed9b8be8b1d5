/*
 * Supplies a 20×20 dp outline icon of four rounded corner brackets, built on first access and then
 * served from a file-private cache. All four brackets are subpaths of one stroked path, each
 * started with moveTo and never closed, so both ends of every bracket get round caps.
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
 * File-scoped cache of the built vector, null until the getter first runs.
 */
private var cache: ImageVector? = null

public val TertiaryTokens.FullscreenEnter20: ImageVector
        get() {
                if (cache != null) return cache!!
                // The viewport matches the default size, so one unit is one dp at default size.
                cache = ImageVector.Builder(
                        name = "FullscreenEnter20",
                        defaultWidth = 20.0.dp,
                        defaultHeight = 20.0.dp,
                        viewportWidth = 20f,
                        viewportHeight = 20f
                ).apply {
                        // Stroke only, 1.5 wide. The brackets span 3.33337 to 16.6667, so with the
                        // 0.75 half-width the ink reaches from about 2.58 to 17.42, inside the
                        // 20-unit viewport.
                        path(
                                fill = null,
                                fillAlpha = 1.0f,
                                stroke = SolidColor(Color.Black),
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.5f,
                                strokeLineCap = StrokeCap.Round,
                                strokeLineJoin = StrokeJoin.Round,
                                strokeLineMiter = 4.0f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // Top-left bracket. Each leg is 3.333 long: 1.667 straight, then a
                                // quarter circle of radius 1.66667 centred at (5, 5).
                                moveTo(x = 3.33337f, y = 6.66671f)
                                verticalLineTo(5.00004f)
                                // The quarter circle is split at its 45° point. (3.82153, 3.82153)
                                // lies 1.17851 from the centre on each axis, and 1.17851 × √2 ≈
                                // 1.6667, the radius.
                                curveTo(
		                        x1 = 3.33337f,
		                        y1 = 4.55801f,
		                        x2 = 3.50897f,
		                        y2 = 4.13409f,
		                        x3 = 3.82153f,
		                        y3 = 3.82153f
                                )
                                curveTo(
		                        x1 = 4.13409f,
		                        y1 = 3.50897f,
		                        x2 = 4.55801f,
		                        y2 = 3.33337f,
		                        x3 = 5.00004f,
		                        y3 = 3.33337f
                                )
                                horizontalLineTo(x = 6.66671f)
                                // moveTo leaves the previous bracket as an open subpath, so its
                                // end takes a round cap instead of a join. The bottom-left bracket
                                // mirrors the top-left one about y = 10 (6.66671 + 13.3334 ≈ 20).
                                moveTo(x = 3.33337f, y = 13.3334f)
                                verticalLineTo(15.0f)
                                curveTo(
		                        x1 = 3.33337f,
		                        y1 = 15.4421f,
		                        x2 = 3.50897f,
		                        y2 = 15.866f,
		                        x3 = 3.82153f,
		                        y3 = 16.1786f
                                )
                                curveTo(
		                        x1 = 4.13409f,
		                        y1 = 16.4911f,
		                        x2 = 4.55801f,
		                        y2 = 16.6667f,
		                        x3 = 5.00004f,
		                        y3 = 16.6667f
                                )
                                horizontalLineTo(x = 6.66671f)
                                // The right-hand brackets mirror the left ones about x = 10; for
                                // example, 3.82153 becomes 16.1786.
                                moveTo(x = 13.3334f, y = 3.33337f)
                                horizontalLineTo(x = 15.0f)
                                curveTo(
		                        x1 = 15.4421f,
		                        y1 = 3.33337f,
		                        x2 = 15.866f,
		                        y2 = 3.50897f,
		                        x3 = 16.1786f,
		                        y3 = 3.82153f
                                )
                                curveTo(
		                        x1 = 16.4911f,
		                        y1 = 4.13409f,
		                        x2 = 16.6667f,
		                        y2 = 4.55801f,
		                        x3 = 16.6667f,
		                        y3 = 5.00004f
                                )
                                verticalLineTo(6.66671f)
                                moveTo(x = 13.3334f, y = 16.6667f)
                                horizontalLineTo(x = 15.0f)
                                curveTo(
		                        x1 = 15.4421f,
		                        y1 = 16.6667f,
		                        x2 = 15.866f,
		                        y2 = 16.4911f,
		                        x3 = 16.1786f,
		                        y3 = 16.1786f
                                )
                                curveTo(
		                        x1 = 16.4911f,
		                        y1 = 15.866f,
		                        x2 = 16.6667f,
		                        y2 = 15.4421f,
		                        x3 = 16.6667f,
		                        y3 = 15.0f
                                )
                                // The last bracket ends here with no close(), so this end is
                                // capped like the other seven open ends.
                                verticalLineTo(13.3334f)
                        }
                }.build()

                // Returns the vector stored by the assignment above.
                return cache!!
        }
