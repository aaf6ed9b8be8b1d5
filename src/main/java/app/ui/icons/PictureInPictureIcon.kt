/*
 * Builds a 26 by 26 line drawing the first time the property is read, stores it in a file-private
 * field, and returns that stored ImageVector on every later read. When the field is still null,
 * the getter runs ImageVector.Builder with two stroked paths. The first is an outer rounded frame
 * left open at its lower right. The second is a smaller closed rounded rectangle that sits in that
 * opening. Both paths use the same black 1.9-unit round stroke, so the two parts render with
 * matching line weight.
 */
package app.ui.icons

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
 * The getter never reads its receiver, so it yields the one cached instance whatever
 * TertiaryTokens value it is called on.
 */
val ComponentTokens.TertiaryTokens.PictureInPicture: ImageVector
    get() {
        // Once the field has been set, construction is skipped and the stored object is handed
        // back unchanged.
        if (pictureInPicture != null) {
            return pictureInPicture!!
        }
        // Viewport and default size are both 26, so one path unit maps to one dp; x = 22.75 lands
        // 22.75 dp from the left at default size.
        pictureInPicture = ImageVector.Builder(
            name = "Pip26",
            defaultWidth = 26.0.dp,
            defaultHeight = 26.0.dp,
            viewportWidth = 26.0f,
            viewportHeight = 26.0f,
        ).apply {
            // Outer frame is stroke only, since fill is null; the round caps give the two loose
            // ends of this open path rounded tips.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.9f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(x = 10.7348f, y = 18.3969f)
                horizontalLineTo(x = 5.41667f)
                // Each corner is two cubic segments; this pair turns the bottom-left corner from
                // (5.41667, 18.3969) to (3.25, 16.2303), a radius of about 2.17 units.
                curveTo(
                    x1 = 4.84203f,
                    y1 = 18.3969f,
                    x2 = 4.29093f,
                    y2 = 18.1687f,
                    x3 = 3.8846f,
                    y3 = 17.7623f,
                )
                curveTo(
                    x1 = 3.47827f,
                    y1 = 17.356f,
                    x2 = 3.25f,
                    y2 = 16.8049f,
                    x3 = 3.25f,
                    y3 = 16.2303f,
                )
                // The left edge climbs to the top-left corner, which uses the same 2.17 radius on
                // the way to y 5.41663.
                verticalLineTo(y = 7.58329f)
                curveTo(
                    x1 = 3.25f,
                    y1 = 7.00866f,
                    x2 = 3.47827f,
                    y2 = 6.45756f,
                    x3 = 3.8846f,
                    y3 = 6.05123f,
                )
                curveTo(
                    x1 = 4.29093f,
                    y1 = 5.6449f,
                    x2 = 4.84203f,
                    y2 = 5.41663f,
                    x3 = 5.41667f,
                    y3 = 5.41663f,
                )
                // The top edge spans to x 20.5833, and the next corner drops the line onto the
                // right edge at x 22.75.
                horizontalLineTo(x = 20.5833f)
                curveTo(
                    x1 = 21.158f,
                    y1 = 5.41663f,
                    x2 = 21.7091f,
                    y2 = 5.6449f,
                    x3 = 22.1154f,
                    y3 = 6.05123f,
                )
                curveTo(
                    x1 = 22.5217f,
                    y1 = 6.45756f,
                    x2 = 22.75f,
                    y2 = 7.00866f,
                    x3 = 22.75f,
                    y3 = 7.58329f,
                )
                // The path stops at y 11.9166 with no close(), leaving the lower right open: this
                // end is 3.25 units above the inner rectangle's top at 15.1666, and the start at x
                // 10.7348 is about 3.25 units left of its side at 13.9847.
                verticalLineTo(y = 11.9166f)
            }
            // The inner rectangle spans x 13.9847 to 22.7499 and y 15.1666 to 21.7666. Its right
            // side lines up with the frame's right edge at 22.75, while its bottom reaches below
            // the frame's bottom at 18.3969.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.9f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(x = 13.9847f, y = 16.27f)
                // Corners here have a radius of about 1.08 (15.0681 - 13.9847), half the frame's
                // 2.17.
                curveTo(
                    x1 = 13.9847f,
                    y1 = 15.9773f,
                    x2 = 14.0989f,
                    y2 = 15.6967f,
                    x3 = 14.302f,
                    y3 = 15.4898f,
                )
                curveTo(
                    x1 = 14.5052f,
                    y1 = 15.2829f,
                    x2 = 14.7808f,
                    y2 = 15.1666f,
                    x3 = 15.0681f,
                    y3 = 15.1666f,
                )
                horizontalLineTo(x = 21.6666f)
                curveTo(
                    x1 = 21.9539f,
                    y1 = 15.1666f,
                    x2 = 22.2294f,
                    y2 = 15.2829f,
                    x3 = 22.4326f,
                    y3 = 15.4898f,
                )
                curveTo(
                    x1 = 22.6358f,
                    y1 = 15.6967f,
                    x2 = 22.7499f,
                    y2 = 15.9773f,
                    x3 = 22.7499f,
                    y3 = 16.27f,
                )
                verticalLineTo(y = 20.6633f)
                curveTo(
                    x1 = 22.7499f,
                    y1 = 20.9559f,
                    x2 = 22.6358f,
                    y2 = 21.2365f,
                    x3 = 22.4326f,
                    y3 = 21.4435f,
                )
                curveTo(
                    x1 = 22.2294f,
                    y1 = 21.6504f,
                    x2 = 21.9539f,
                    y2 = 21.7666f,
                    x3 = 21.6666f,
                    y3 = 21.7666f,
                )
                horizontalLineTo(x = 15.0681f)
                curveTo(
                    x1 = 14.7808f,
                    y1 = 21.7666f,
                    x2 = 14.5052f,
                    y2 = 21.6504f,
                    x3 = 14.302f,
                    y3 = 21.4435f,
                )
                curveTo(
                    x1 = 14.0989f,
                    y1 = 21.2365f,
                    x2 = 13.9847f,
                    y2 = 20.9559f,
                    x3 = 13.9847f,
                    y3 = 20.6633f,
                )
                verticalLineTo(y = 16.27f)
                // close() joins the last edge back to the start, so this outline, unlike the
                // frame, has no loose ends.
                close()
            }
        }.build()
        // The field was assigned just above, so this non-null assertion holds.
        return pictureInPicture!!
    }

/**
 * Backing cache for the getter, null until the first read; because it is private to this file,
 * each icon file keeps its own.
 */
private var pictureInPicture: ImageVector? = null
