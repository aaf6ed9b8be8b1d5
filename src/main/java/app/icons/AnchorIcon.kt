/*
 * Defines a 20 by 20 anchor outline as a Compose vector and builds it only once. The getter
 * returns cachedAnchorIcon when it is set; otherwise it builds one stroked path, stores it and
 * returns it, so later reads get the same instance. The receiver is never read, so all
 * PrimaryTokens values share this one cache.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of anchorIcon, and written only by that getter.
 */
private var cachedAnchorIcon: ImageVector? = null

val cyc.core.ui.ComponentTokens.PrimaryTokens.anchorIcon: ImageVector
    get() {
        val existing = cachedAnchorIcon
        if (existing != null) return existing

        val created =
            ImageVector
                .Builder(
                    name = "Anchor20",
                    defaultWidth = 20.dp,
                    defaultHeight = 20.dp,
                    viewportWidth = 20f,
                    viewportHeight = 20f,
                ).apply {
                    // fill is null, so only the 1.7-unit black stroke is drawn, with round caps
                    // and joins.
                    path(
                        fill = null,
                        fillAlpha = 1f,
                        stroke = SolidColor(Color.Black),
                        strokeAlpha = 1f,
                        strokeLineWidth = 1.7f,
                        strokeLineCap = StrokeCap.Round,
                        strokeLineJoin = StrokeJoin.Round,
                        strokeLineMiter = 4f,
                        pathFillType = DefaultFillType,
                    ) {
                        // Draws the vertical stem from (10, 7.5) down to (10, 17.5), then moves
                        // the pen back to the stem's top.
                        moveTo(10f, 7.5f)
                        verticalLineTo(17.5f)
                        moveTo(10f, 7.5f)
                        // Eight curves trace a circle of radius 2.5 centred at (10, 5), two per
                        // quarter turn, ending back at (10, 7.5) where the stem starts.
                        curveTo(9.33696f, 7.5f, 8.70107f, 7.23661f, 8.23223f, 6.76777f)
                        curveTo(7.76339f, 6.29893f, 7.5f, 5.66304f, 7.5f, 5f)
                        curveTo(7.5f, 4.33696f, 7.76339f, 3.70107f, 8.23223f, 3.23223f)
                        curveTo(8.70107f, 2.76339f, 9.33696f, 2.5f, 10f, 2.5f)
                        curveTo(10.663f, 2.5f, 11.2989f, 2.76339f, 11.7678f, 3.23223f)
                        curveTo(12.2366f, 3.70107f, 12.5f, 4.33696f, 12.5f, 5f)
                        curveTo(12.5f, 5.66304f, 12.2366f, 6.29893f, 11.7678f, 6.76777f)
                        curveTo(11.2989f, 7.23661f, 10.663f, 7.5f, 10f, 7.5f)
                        close()
                        // Two arcs of radius about 6.67, centred at (10, 10.8333), run from the
                        // stem's foot out to the left and right, each ending at y 10.8333.
                        moveTo(10f, 17.5f)
                        curveTo(8.23189f, 17.5f, 6.5362f, 16.7976f, 5.28595f, 15.5474f)
                        curveTo(4.03571f, 14.2971f, 3.33333f, 12.6014f, 3.33333f, 10.8333f)
                        moveTo(10f, 17.5f)
                        curveTo(11.7681f, 17.5f, 13.4638f, 16.7976f, 14.714f, 15.5474f)
                        curveTo(15.9643f, 14.2971f, 16.6667f, 12.6014f, 16.6667f, 10.8333f)
                        // Short horizontal strokes sit just beyond each arc's end, from 17.5 to
                        // 15.8333 on the right and from 4.16667 to 2.5 on the left.
                        moveTo(17.5f, 10.8333f)
                        horizontalLineTo(15.8333f)
                        moveTo(4.16667f, 10.8333f)
                        horizontalLineTo(2.5f)
                    }
                }.build()

        cachedAnchorIcon = created
        return created
    }
