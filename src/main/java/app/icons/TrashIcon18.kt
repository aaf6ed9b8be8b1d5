/*
 * Builds an 18 by 18 stroked trash can made of two inner lines, a body with rounded bottom
 * corners, a lid line and a handle arch, exposed as an extension property on
 * ComponentTokens.PrimaryTokens. The getter returns cachedIcon when it is set, and otherwise
 * builds the single path once and stores it. Every part is its own subpath, begun with a moveTo,
 * so the parts carry their own round caps. The lid line at y 4.5 is drawn in end-to-end pieces: 3
 * to 4.5, 4.5 to 6, 6 to 12, 12 to 13.5 and 13.5 to 15, which together span x 3 to 15.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

object TrashIcon18 {
    private var cachedIcon: ImageVector? = null

    val ComponentTokens.PrimaryTokens.Icon: ImageVector
        get() {
            val cached = cachedIcon
            if (cached != null) return cached

            return ImageVector.Builder(
                name = "Trash22",
                defaultWidth = 18.dp,
                defaultHeight = 18.dp,
                viewportWidth = 18f,
                viewportHeight = 18f,
            ).apply {
                addPath(
                    pathData = PathBuilder().apply {
                        // Two vertical lines
                        moveTo(10.5f, 7.5f)
                        // Both inner lines run from y 7.5 to 12.75, and their x values of 7.5 and
                        // 10.5 sit 1.5 either side of the body's centre at x 9.
                        verticalLineTo(12.75f)
                        moveTo(7.5f, 7.5f)
                        verticalLineTo(12.75f)

                        // Main body
                        moveTo(4.5f, 4.5f)
                        // The walls stand at x 4.5 and 13.5 and run from the lid line down into
                        // rounded corners, with the bottom edge at y 15.75 running from x 6.9 to
                        // 11.1.
                        verticalLineTo(13.35f)
                        curveTo(4.5f, 14.1901f, 4.5f, 14.6098f, 4.66349f, 14.9307f)
                        curveTo(4.8073f, 15.2129f, 5.0366f, 15.4429f, 5.31885f, 15.5867f)
                        curveTo(5.6394f, 15.75f, 6.05925f, 15.75f, 6.89768f, 15.75f)
                        horizontalLineTo(11.1023f)
                        curveTo(11.9408f, 15.75f, 12.36f, 15.75f, 12.6805f, 15.5867f)
                        curveTo(12.9628f, 15.4429f, 13.1929f, 15.2129f, 13.3367f, 14.9307f)
                        curveTo(13.5f, 14.6101f, 13.5f, 14.1908f, 13.5f, 13.3523f)
                        verticalLineTo(4.5f)

                        // Top-left
                        moveTo(4.5f, 4.5f)
                        horizontalLineTo(6.0f)
                        // Starting both pieces at (4.5, 4.5) makes them meet at the top of the
                        // left wall.
                        moveTo(4.5f, 4.5f)
                        horizontalLineTo(3.0f)

                        // Lid section
                        moveTo(6.0f, 4.5f)
                        horizontalLineTo(12.0f)

                        // Handle curve
                        moveTo(6.0f, 4.5f)
                        // The handle climbs from (6, 4.5) to a top edge at y 2.25 and comes back
                        // down to (12, 4.5), so its feet land on the ends of the lid piece from 6
                        // to 12.
                        curveTo(6.0f, 3.80109f, 6.0f, 3.4518f, 6.11418f, 3.17615f)
                        curveTo(6.26642f, 2.80861f, 6.55824f, 2.51642f, 6.92578f, 2.36418f)
                        curveTo(7.20144f, 2.25f, 7.55109f, 2.25f, 8.25f, 2.25f)
                        horizontalLineTo(9.75f)
                        curveTo(10.4489f, 2.25f, 10.7984f, 2.25f, 11.074f, 2.36418f)
                        curveTo(11.4416f, 2.51642f, 11.7335f, 2.80861f, 11.8857f, 3.17615f)
                        curveTo(11.9999f, 3.4518f, 12.0f, 3.80109f, 12.0f, 4.5f)

                        // Top-right
                        moveTo(12.0f, 4.5f)
                        // These two pieces meet at (13.5, 4.5), the top of the right wall,
                        // mirroring the pieces on the left.
                        horizontalLineTo(13.5f)
                        moveTo(13.5f, 4.5f)
                        horizontalLineTo(15.0f)
                    }.nodes,
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 1.3f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                )
            }.build().also { cachedIcon = it }
        }
}
