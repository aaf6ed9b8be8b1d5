/*
 * Supplies a 20×20 dp filled icon of two equal rounded bars, built on first access and reused from
 * a file-private cache afterwards. One solid black fill path holds both bars as separate closed
 * subpaths.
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
 * File-scoped cache; the getter fills it once and returns it on each later read.
 */
private var cache: ImageVector? = null

public val TertiaryTokens.Pause20: ImageVector
        get() {
                if (cache != null) return cache!!
                // The square viewport equals the default size; at 40×40 dp each unit becomes 2 dp.
                cache = ImageVector.Builder(
                        name = "Pause20",
                        defaultWidth = 20.0.dp,
                        defaultHeight = 20.0.dp,
                        viewportWidth = 20f,
                        viewportHeight = 20f
                ).apply {
                        // Fill only; with stroke null and width 0, the cap, join and miter
                        // settings draw nothing.
                        path(
                                fill = SolidColor(Color.Black),
                                stroke = null,
                                strokeLineWidth = 0.0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4.0f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // Left bar: x 3.75 to 8.75 and y 2.5 to 17.5, a 5 × 15 rectangle
                                // with corners of radius 1.875 (5.625 − 3.75).
                                moveTo(x = 5.625f, y = 2.5f)
                                // Each corner is one cubic whose handles reach 1.03516 of the
                                // 1.875 radius. That ratio of about 0.552 is the usual factor for
                                // approximating a quarter circle with a single cubic Bézier.
                                curveTo(
		                        x1 = 4.58984f,
		                        y1 = 2.5f,
		                        x2 = 3.75f,
		                        y2 = 3.33984f,
		                        x3 = 3.75f,
		                        y3 = 4.375f
                                )
                                verticalLineTo(15.625f)
                                curveTo(
		                        x1 = 3.75f,
		                        y1 = 16.6602f,
		                        x2 = 4.58984f,
		                        y2 = 17.5f,
		                        x3 = 5.625f,
		                        y3 = 17.5f
                                )
                                horizontalLineTo(x = 6.875f)
                                curveTo(
		                        x1 = 7.91016f,
		                        y1 = 17.5f,
		                        x2 = 8.75f,
		                        y2 = 16.6602f,
		                        x3 = 8.75f,
		                        y3 = 15.625f
                                )
                                verticalLineTo(4.375f)
                                curveTo(
		                        x1 = 8.75f,
		                        y1 = 3.33984f,
		                        x2 = 7.91016f,
		                        y2 = 2.5f,
		                        x3 = 6.875f,
		                        y3 = 2.5f
                                )
                                horizontalLineTo(x = 5.625f)
                                // The horizontalLineTo above already returns to the start point,
                                // so close() ends the subpath without adding a visible segment.
                                close()
                                // The right bar is the left one shifted by 7.5. The 2.5 gap
                                // between 8.75 and 11.25 is centred on x = 10, since 3.75 + 16.25
                                // = 20.
                                moveTo(x = 13.125f, y = 2.5f)
                                curveTo(
		                        x1 = 12.0898f,
		                        y1 = 2.5f,
		                        x2 = 11.25f,
		                        y2 = 3.33984f,
		                        x3 = 11.25f,
		                        y3 = 4.375f
                                )
                                verticalLineTo(15.625f)
                                curveTo(
		                        x1 = 11.25f,
		                        y1 = 16.6602f,
		                        x2 = 12.0898f,
		                        y2 = 17.5f,
		                        x3 = 13.125f,
		                        y3 = 17.5f
                                )
                                horizontalLineTo(x = 14.375f)
                                curveTo(
		                        x1 = 15.4102f,
		                        y1 = 17.5f,
		                        x2 = 16.25f,
		                        y2 = 16.6602f,
		                        x3 = 16.25f,
		                        y3 = 15.625f
                                )
                                verticalLineTo(4.375f)
                                curveTo(
		                        x1 = 16.25f,
		                        y1 = 3.33984f,
		                        x2 = 15.4102f,
		                        y2 = 2.5f,
		                        x3 = 14.375f,
		                        y3 = 2.5f
                                )
                                horizontalLineTo(x = 13.125f)
                                close()
                        }
                }.build()

                // Returns the vector assigned above on the first call.
                return cache!!
        }
