/*
 * Builds an 18 by 18 dp stroked outline of two 9-unit rounded squares and caches it in a private
 * field on the first read of copy. The back square sits 4.5 units up and to the right of the front
 * one. It is drawn only where it lies outside the front square, so the single path holds three
 * open subpaths rather than two closed outlines.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

private var _copy: ImageVector? = null

public val ComponentTokens.PrimaryTokens.copy: ImageVector
    get() {
        // Returns the cached vector. The !! is required because a mutable top-level var is not
        // smart-cast after a null check.
        if (_copy != null) return _copy!!
        _copy = ImageVector.Builder(
            name = "Copy18", defaultWidth = 18.0.dp, defaultHeight = 18.0.dp,
            viewportWidth = 18.0f, viewportHeight = 18.0f
        ).apply {
            path(
                fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f, strokeLineWidth = 1.5f, strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // This first subpath is the visible part of the back square. It starts at the
                // front square's top-left corner (6.75, 6.75), climbs, runs around the top and
                // right side, and comes back left along y = 11.25 to the front square's
                // bottom-right corner at x = 11.25.
                moveTo(x = 6.75000f, y = 6.75000f)
                verticalLineTo(y = 4.65015f)
                // Each rounded corner is three cubic segments spanning about 2.4 units per side,
                // for example from x = 6.75 to 9.15 along the back square's top edge.
                curveTo(x1 = 6.75000f, y1 = 3.81007f, x2 = 6.75000f, y2 = 3.38972f, x3 = 6.91349f, y3 = 3.06885f)
                curveTo(x1 = 7.05730f, y1 = 2.78660f, x2 = 7.28660f, y2 = 2.55730f, x3 = 7.56885f, y3 = 2.41349f)
                curveTo(x1 = 7.88972f, y1 = 2.25000f, x2 = 8.31007f, y2 = 2.25000f, x3 = 9.15015f, y3 = 2.25000f)
                horizontalLineTo(x = 13.35010f)
                curveTo(x1 = 14.19020f, y1 = 2.25000f, x2 = 14.61000f, y2 = 2.25000f, x3 = 14.93090f, y3 = 2.41349f)
                curveTo(x1 = 15.21320f, y1 = 2.55730f, x2 = 15.44290f, y2 = 2.78660f, x3 = 15.58670f, y3 = 3.06885f)
                curveTo(x1 = 15.75020f, y1 = 3.38972f, x2 = 15.75020f, y2 = 3.80975f, x3 = 15.75020f, y3 = 4.64983f)
                verticalLineTo(y = 8.84985f)
                curveTo(x1 = 15.75020f, y1 = 9.68993f, x2 = 15.75020f, y2 = 10.11000f, x3 = 15.58670f, y3 = 10.43080f)
                curveTo(x1 = 15.44290f, y1 = 10.71310f, x2 = 15.21290f, y2 = 10.94290f, x3 = 14.93070f, y3 = 11.08670f)
                curveTo(x1 = 14.61010f, y1 = 11.25000f, x2 = 14.19080f, y2 = 11.25000f, x3 = 13.35230f, y3 = 11.25000f)
                horizontalLineTo(x = 11.25000f)
                // The second subpath restarts at (6.75, 6.75) and traces the front square left
                // along its top, down its left side, across its bottom and up its right side,
                // stopping at (11.25, 11.25).
                moveTo(x = 6.75000f, y = 6.75000f)
                horizontalLineTo(x = 4.65015f)
                curveTo(x1 = 3.81007f, y1 = 6.75000f, x2 = 3.38972f, y2 = 6.75000f, x3 = 3.06885f, y3 = 6.91349f)
                curveTo(x1 = 2.78660f, y1 = 7.05730f, x2 = 2.55730f, y2 = 7.28660f, x3 = 2.41349f, y3 = 7.56885f)
                curveTo(x1 = 2.25000f, y1 = 7.88972f, x2 = 2.25000f, y2 = 8.31007f, x3 = 2.25000f, y3 = 9.15015f)
                verticalLineTo(y = 13.35010f)
                curveTo(x1 = 2.25000f, y1 = 14.19020f, x2 = 2.25000f, y2 = 14.61000f, x3 = 2.41349f, y3 = 14.93090f)
                curveTo(x1 = 2.55730f, y1 = 15.21320f, x2 = 2.78660f, y2 = 15.44290f, x3 = 3.06885f, y3 = 15.58670f)
                curveTo(x1 = 3.38940f, y1 = 15.75000f, x2 = 3.80924f, y2 = 15.75000f, x3 = 4.64768f, y3 = 15.75000f)
                horizontalLineTo(x = 8.85266f)
                curveTo(x1 = 9.69110f, y1 = 15.75000f, x2 = 10.11040f, y2 = 15.75000f, x3 = 10.43090f, y3 = 15.58670f)
                curveTo(x1 = 10.71320f, y1 = 15.44290f, x2 = 10.94290f, y2 = 15.21290f, x3 = 11.08670f, y3 = 14.93070f)
                curveTo(x1 = 11.25000f, y1 = 14.61010f, x2 = 11.25000f, y2 = 14.19080f, x3 = 11.25000f, y3 = 13.35230f)
                verticalLineTo(y = 11.25000f)
                // The third subpath draws the rest of the front square's top edge and upper right
                // side, ending at (11.25, 11.25) where the second subpath stopped. No close()
                // joins them, so the two round end caps overlap to form that corner.
                moveTo(x = 6.75000f, y = 6.75000f)
                horizontalLineTo(x = 8.85015f)
                curveTo(x1 = 9.69023f, y1 = 6.75000f, x2 = 10.11000f, y2 = 6.75000f, x3 = 10.43090f, y3 = 6.91349f)
                curveTo(x1 = 10.71320f, y1 = 7.05730f, x2 = 10.94290f, y2 = 7.28660f, x3 = 11.08670f, y3 = 7.56885f)
                curveTo(x1 = 11.25000f, y1 = 7.88940f, x2 = 11.25000f, y2 = 8.30925f, x3 = 11.25000f, y3 = 9.14771f)
                lineTo(x = 11.25000f, y = 11.25000f)
            }
        }.build()
        return _copy!!
    }
