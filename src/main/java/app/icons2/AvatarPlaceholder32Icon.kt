/*
 * Provides a 32-by-32 vector icon on ComponentTokens.DisabledTokens. It is built on first read
 * from one filled path with two closed subpaths. The solid color is partly transparent, because
 * 0x33 is the alpha byte of the ARGB value. Later reads return the same stored instance.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

// Built once on first access and reused afterwards.
private var avatarPlaceholder32Cache: ImageVector? = null

val ComponentTokens.DisabledTokens.avatarPlaceholder32: ImageVector
    get() {
        // This getter is the only writer of the private variable, so the non-null assertion holds
        // once a value has been stored.
        if (avatarPlaceholder32Cache != null) {
            return avatarPlaceholder32Cache!!
        }
        avatarPlaceholder32Cache = ImageVector.Builder(
            name = "AvatarPlaceholder32",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32f,
            viewportHeight = 32f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Eight cubic curves trace a closed loop around (16.0002, 10.6666). It spans x
                    // 10.6668 to 21.3335 and y 5.33325 to 15.9999, a radius of about 5.333 on both
                    // axes.
                    moveTo(16.0002f, 5.33325f)
                    curveTo(17.4146f, 5.33325f, 18.7712f, 5.89515f, 19.7714f, 6.89535f)
                    curveTo(20.7716f, 7.89554f, 21.3335f, 9.2521f, 21.3335f, 10.6666f)
                    curveTo(21.3335f, 12.0811f, 20.7716f, 13.4376f, 19.7714f, 14.4378f)
                    curveTo(18.7712f, 15.438f, 17.4146f, 15.9999f, 16.0002f, 15.9999f)
                    curveTo(14.5857f, 15.9999f, 13.2291f, 15.438f, 12.2289f, 14.4378f)
                    curveTo(11.2287f, 13.4376f, 10.6668f, 12.0811f, 10.6668f, 10.6666f)
                    curveTo(10.6668f, 9.2521f, 11.2287f, 7.89554f, 12.2289f, 6.89535f)
                    curveTo(13.2291f, 5.89515f, 14.5857f, 5.33325f, 16.0002f, 5.33325f)
                    close()
                    // This subpath rises from a top point at y 18.6666 and curves out to x 26.6668
                    // and 5.3335. Its bottom is a straight edge at y 26.6666 from x 24.0002 to
                    // 8.00016, with corner curves about 2.667 units across.
                    moveTo(16.0002f, 18.6666f)
                    curveTo(21.8935f, 18.6666f, 26.6668f, 21.0533f, 26.6668f, 23.9999f)
                    curveTo(26.6668f, 25.4727f, 25.4729f, 26.6666f, 24.0002f, 26.6666f)
                    horizontalLineTo(8.00016f)
                    curveTo(6.5274f, 26.6666f, 5.3335f, 25.4727f, 5.3335f, 23.9999f)
                    curveTo(5.3335f, 21.0533f, 10.1068f, 18.6666f, 16.0002f, 18.6666f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0x33090C11)),
            )
        }.build()
        return avatarPlaceholder32Cache!!
    }
