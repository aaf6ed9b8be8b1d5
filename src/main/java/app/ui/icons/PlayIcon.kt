/*
 * Builds a 24 by 24 solid triangle pointing right with rounded corners on the first read of the
 * property, keeps it in a file-private field, and returns that same ImageVector afterwards.
 * Construction is one filled path with no stroke, traced once around the outline and closed.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

/**
 * The receiver is never read, so every TertiaryTokens value gets the same cached instance.
 */
val ComponentTokens.TertiaryTokens.Play: ImageVector
    get() {
        if (play != null) {
            return play!!
        }
        // Viewport and default size are both 24, giving one path unit per dp.
        play = ImageVector.Builder(
            name = "Play20",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Filled black with stroke set to null, so the stroke width, cap and join here have no
            // visible effect; only the filled area is drawn.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outline is symmetric about y = 12, the viewport's middle: the left edge runs
                // from 14.1378 up to 9.86235, and 14.1378 + 9.86235 = 24.
                moveTo(x = 5.65002f, y = 14.1378f)
                verticalLineTo(y = 9.86235f)
                // These curves round the top-left corner onto the upper slanted edge, which the
                // lineTo to 16.5157 continues toward the tip.
                curveTo(
                    x1 = 5.65002f,
                    y1 = 7.12853f,
                    x2 = 5.65002f,
                    y2 = 5.7622f,
                    x3 = 6.22393f,
                    y3 = 4.97452f,
                )
                curveTo(
                    x1 = 6.72447f,
                    y1 = 4.28752f,
                    x2 = 7.49308f,
                    y2 = 3.84552f,
                    x3 = 8.3387f,
                    y3 = 3.75932f,
                )
                curveTo(
                    x1 = 9.30826f,
                    y1 = 3.66049f,
                    x2 = 10.4896f,
                    y2 = 4.34956f,
                    x3 = 12.851f,
                    y3 = 5.72705f,
                )
                lineTo(x = 16.5157f, y = 7.8648f)
                curveTo(
                    x1 = 18.8456f,
                    y1 = 9.22392f,
                    x2 = 20.0107f,
                    y2 = 9.90356f,
                    x3 = 20.4028f,
                    y3 = 10.7885f,
                )
                // This curve rounds the right tip. Its ends sit at x 20.4028, at y 10.7885 and
                // 13.213, which lie evenly about 12. Its controls reach out to x 20.7449.
                curveTo(
                    x1 = 20.7449f,
                    y1 = 11.5605f,
                    x2 = 20.7449f,
                    y2 = 12.441f,
                    x3 = 20.4028f,
                    y3 = 13.213f,
                )
                curveTo(
                    x1 = 20.0114f,
                    y1 = 14.0963f,
                    x2 = 18.8499f,
                    y2 = 14.7739f,
                    x3 = 16.5284f,
                    y3 = 16.1281f,
                )
                // A short joining segment of about 0.015 units comes before the lower slanted edge
                // runs back to 12.851.
                lineTo(x = 16.5157f, y = 16.1354f)
                lineTo(x = 12.851f, y = 18.2732f)
                curveTo(
                    x1 = 10.4896f,
                    y1 = 19.6507f,
                    x2 = 9.30826f,
                    y2 = 20.3395f,
                    x3 = 8.3387f,
                    y3 = 20.2407f,
                )
                curveTo(
                    x1 = 7.49308f,
                    y1 = 20.1545f,
                    x2 = 6.72447f,
                    y2 = 19.7134f,
                    x3 = 6.22393f,
                    y3 = 19.0264f,
                )
                // The last corner curve returns down the left side to y 14.1378, the starting
                // height.
                curveTo(
                    x1 = 5.65002f,
                    y1 = 18.2387f,
                    x2 = 5.65002f,
                    y2 = 16.8717f,
                    x3 = 5.65002f,
                    y3 = 14.1378f,
                )
                // close() ends at the start point (5.65002, 14.1378), sealing the filled region.
                close()
            }
        }.build()
        // The field was assigned just above, so the assertion cannot fail here.
        return play!!
    }

/**
 * Cache for the getter, null until the first read.
 */
private var play: ImageVector? = null
