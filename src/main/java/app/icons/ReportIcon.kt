/*
 * Builds an 18 by 18 stroked icon on the first read of the extension property and keeps it in a
 * file-private cache, so later reads get the same ImageVector instance. One path holds three
 * subpaths: a short vertical bar, a closed shield outline with rounded top corners, and a tiny
 * closed square. All are drawn with a black 1.5-unit round stroke and no fill.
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
import cyc.core.ui.ComponentTokens

/**
 * Visible only in this file and null until the getter first runs; after that it holds the built
 * icon.
 */
private var cachedIcon: ImageVector? = null

/**
 * Report icon.
 * Shield with exclamation mark.
 */
@Suppress("ObjectPropertyName")
val ComponentTokens.PrimaryTokens.getReportIcon: ImageVector
    get() {
        // When the cache is set, the Elvis operator skips the builder; otherwise also() stores the
        // new icon before it is returned.
        return cachedIcon ?: ImageVector.Builder(
            name = "Report18",
            defaultWidth = 18.dp,
            defaultHeight = 18.dp,
            viewportWidth = 18f,
            viewportHeight = 18f
        ).apply {
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Each moveTo starts a separate subpath, so this bar from y 6 to 9 at x 9 is not
                // joined to the shield outline.
                moveTo(9f, 6f)
                verticalLineTo(9f)
                moveTo(15f, 7.62379f)
                curveTo(15f, 12.55f, 11.274f, 14.7585f, 9.69434f, 15.4735f)
                lineTo(9.69234f, 15.4744f)
                curveTo(9.52621f, 15.5496f, 9.44294f, 15.5873f, 9.25415f, 15.6197f)
                curveTo(9.1346f, 15.6402f, 8.86616f, 15.6402f, 8.7466f, 15.6197f)
                curveTo(8.55707f, 15.5872f, 8.47292f, 15.5493f, 8.30546f, 15.4735f)
                curveTo(6.72585f, 14.7586f, 3f, 12.55f, 3f, 7.62378f)
                verticalLineTo(4.65015f)
                curveTo(3f, 3.81007f, 3f, 3.38972f, 3.16349f, 3.06885f)
                curveTo(3.3073f, 2.7866f, 3.5366f, 2.5573f, 3.81885f, 2.41349f)
                curveTo(4.13972f, 2.25f, 4.56007f, 2.25f, 5.40015f, 2.25f)
                horizontalLineTo(12.6001f)
                curveTo(13.4402f, 2.25f, 13.8597f, 2.25f, 14.1805f, 2.41349f)
                curveTo(14.4628f, 2.5573f, 14.6929f, 2.7866f, 14.8367f, 3.06885f)
                curveTo(15f, 3.3894f, 15f, 3.80925f, 15f, 4.64768f)
                verticalLineTo(7.62379f)
                close()
                // This square is only about 0.075 units per side, but the 1.5 stroke with round
                // joins spreads it into a round dot about 1.5 units across, centered near 9,11.29.
                moveTo(9.03735f, 11.25f)
                verticalLineTo(11.325f)
                lineTo(8.96265f, 11.3251f)
                verticalLineTo(11.25f)
                horizontalLineTo(9.03735f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
