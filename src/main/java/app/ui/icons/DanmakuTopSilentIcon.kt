/*
 * Builds a 24 by 24 icon on first read and caches it in a private top-level variable, returning
 * that same ImageVector on each later read. It draws the same bar as DanmakuTopIcon and a frame
 * like that icon's outer one, but in white at 92% alpha and with the frame left open at its bottom
 * right. A round badge with a diagonal slash sits in that open corner. Each of the two paths packs
 * several closed contours, and whether a contour is filled or left hollow follows from its winding
 * direction under the default non-zero fill.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

/**
 * Cache for this icon, separate from the one for the plain variant. It stays null until the first
 * read builds it.
 */
private var danmaku_top_silent: ImageVector? = null

/**
 * The receiver is unused, so the suppression silences the warning, and any TertiaryTokens value
 * yields the same cached icon.
 */
@Suppress("UnusedReceiverParameter")
val ComponentTokens.TertiaryTokens.danmakuTopSilentIcon: ImageVector
    get() {
        // Returns the cached instance on every read after the first, skipping the path
        // construction below.
        if (danmaku_top_silent != null) {
            return danmaku_top_silent!!
        }
        // The viewport equals the default size, so coordinates are in dp at 24dp. The built vector
        // is assigned to the cache before the return reads it.
        danmaku_top_silent =
            ImageVector.Builder(
                name = "DanmakuTopSilent24",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).apply {
                // A single contour traces the open frame as one filled band, so no hole contour is
                // needed. It starts at (14, 3.3) on the outer top edge and runs down the right
                // side to a cap of radius 0.7 centred at (19.5, 8.8). It then returns along the
                // inner edge and comes round to a matching cap centred at (11, 19.5) on the
                // bottom, leaving the corner right of x 11 and below y 9.5 open for the badge.
                path(fill = SolidColor(Color.White), fillAlpha = 0.92f) {
                    moveTo(14f, 3.29984f)
                    curveTo(15.3445f, 3.29984f, 16.1721f, 3.29208f, 16.8643f, 3.50199f)
                    lineTo(17.1416f, 3.59574f)
                    curveTo(18.5104f, 4.10574f, 19.5708f, 5.22738f, 19.998f, 6.63578f)
                    lineTo(20.0664f, 6.90238f)
                    curveTo(20.176f, 7.40647f, 20.1957f, 7.99747f, 20.1992f, 8.79984f)
                    curveTo(20.2009f, 9.18651f, 19.8867f, 9.50004f, 19.5f, 9.50004f)
                    curveTo(19.1134f, 9.50004f, 18.8003f, 9.18639f, 18.7979f, 8.79984f)
                    curveTo(18.7932f, 7.99773f, 18.7748f, 7.55378f, 18.7022f, 7.21586f)
                    lineTo(18.6582f, 7.04203f)
                    curveTo(18.3583f, 6.05344f, 17.614f, 5.26646f, 16.6533f, 4.90824f)
                    lineTo(16.458f, 4.84183f)
                    curveTo(16.0146f, 4.70735f, 15.4464f, 4.70023f, 14f, 4.70023f)
                    horizontalLineTo(10.4004f)
                    curveTo(9.26891f, 4.70023f, 8.46193f, 4.70039f, 7.83008f, 4.75199f)
                    curveTo(7.20647f, 4.80294f, 6.81462f, 4.90033f, 6.50195f, 5.05961f)
                    curveTo(5.88104f, 5.37598f, 5.37596f, 5.88108f, 5.05957f, 6.50199f)
                    curveTo(4.90029f, 6.81465f, 4.80291f, 7.20653f, 4.75195f, 7.83012f)
                    curveTo(4.70035f, 8.46195f, 4.7002f, 9.26898f, 4.7002f, 10.4004f)
                    verticalLineTo(13.0996f)
                    curveTo(4.7002f, 14.2311f, 4.70036f, 15.0381f, 4.75195f, 15.67f)
                    curveTo(4.8029f, 16.2935f, 4.9003f, 16.6854f, 5.05957f, 16.9981f)
                    curveTo(5.37595f, 17.619f, 5.88103f, 18.1241f, 6.50195f, 18.4405f)
                    lineTo(6.62305f, 18.4971f)
                    curveTo(6.91602f, 18.6232f, 7.28428f, 18.7035f, 7.83008f, 18.7481f)
                    curveTo(8.46193f, 18.7997f, 9.26891f, 18.7998f, 10.4004f, 18.7998f)
                    horizontalLineTo(11f)
                    lineTo(11.1406f, 18.8145f)
                    curveTo(11.4598f, 18.8796f, 11.7002f, 19.1617f, 11.7002f, 19.5f)
                    curveTo(11.7002f, 19.8384f, 11.4598f, 20.1205f, 11.1406f, 20.1856f)
                    lineTo(11f, 20.2002f)
                    horizontalLineTo(10.4004f)
                    curveTo(9.29186f, 20.2002f, 8.41794f, 20.201f, 7.71582f, 20.1436f)
                    curveTo(7.09421f, 20.0928f, 6.55991f, 19.9935f, 6.07227f, 19.7842f)
                    lineTo(5.86621f, 19.6875f)
                    curveTo(4.98196f, 19.2369f, 4.26308f, 18.5181f, 3.8125f, 17.6338f)
                    curveTo(3.53587f, 17.0909f, 3.41448f, 16.4945f, 3.35645f, 15.7842f)
                    curveTo(3.29909f, 15.0821f, 3.29981f, 14.2081f, 3.29981f, 13.0996f)
                    verticalLineTo(10.4004f)
                    curveTo(3.29981f, 9.29193f, 3.29908f, 8.41796f, 3.35645f, 7.71586f)
                    curveTo(3.41448f, 7.00559f, 3.53586f, 6.40918f, 3.8125f, 5.86625f)
                    curveTo(4.26309f, 4.98201f, 4.98196f, 4.26312f, 5.86621f, 3.81254f)
                    curveTo(6.40915f, 3.5359f, 7.00554f, 3.41451f, 7.71582f, 3.35648f)
                    curveTo(8.41794f, 3.29912f, 9.29186f, 3.29984f, 10.4004f, 3.29984f)
                    horizontalLineTo(14f)
                    close()
                    // The same 1.4-unit bar with rounded ends as in the plain icon, added as a
                    // second contour of this path. It does not overlap the band, so its direction
                    // does not affect the fill.
                    moveTo(15.3906f, 7.31449f)
                    curveTo(15.7098f, 7.37961f, 15.9502f, 7.66164f, 15.9502f, 8.00004f)
                    curveTo(15.9502f, 8.33845f, 15.7098f, 8.62046f, 15.3906f, 8.68558f)
                    lineTo(15.25f, 8.70023f)
                    horizontalLineTo(8.25f)
                    curveTo(7.8634f, 8.70023f, 7.54981f, 8.38664f, 7.54981f, 8.00004f)
                    curveTo(7.54983f, 7.61345f, 7.86341f, 7.29984f, 8.25f, 7.29984f)
                    horizontalLineTo(15.25f)
                    lineTo(15.3906f, 7.31449f)
                    close()
                }
                // Badge path with no fillAlpha set, so it draws at the colour's own alpha rather
                // than the 0.92 used above. Its first contour is a clockwise disc of radius 4.75
                // centred at (17.75, 16.75), spanning 13 to 22.5 across and 12 to 21.5 down.
                path(fill = SolidColor(Color(0xFFFD7E98))) {
                    moveTo(17.75f, 12.0f)
                    curveTo(20.3734f, 12.0f, 22.5f, 14.1266f, 22.5f, 16.75f)
                    curveTo(22.5f, 19.3734f, 20.3734f, 21.5f, 17.75f, 21.5f)
                    curveTo(15.1266f, 21.5f, 13.0f, 19.3734f, 13.0f, 16.75f)
                    curveTo(13.0f, 14.1266f, 15.1266f, 12.0f, 17.75f, 12.0f)
                    close()
                    // First cut-out: the part of an inner circle of radius 3.35 lying below and
                    // right of the chord from (15.93, 19.56) to (20.56, 14.93). It runs
                    // counter-clockwise against the clockwise disc, so non-zero fill leaves it
                    // empty, and the disc becomes a ring 4.75 minus 3.35, or 1.4, wide.
                    moveTo(15.9287f, 19.5605f)
                    curveTo(16.4531f, 19.901f, 17.0781f, 20.0996f, 17.75f, 20.0996f)
                    curveTo(19.6002f, 20.0996f, 21.0996f, 18.6002f, 21.0996f, 16.75f)
                    curveTo(21.0996f, 16.0781f, 20.901f, 15.4531f, 20.5605f, 14.9287f)
                    lineTo(15.9287f, 19.5605f)
                    close()
                    // Second cut-out: the matching segment above and left of the chord from
                    // (14.94, 18.57) to (19.57, 13.94), also counter-clockwise. The strip between
                    // the two parallel chords stays filled and forms the diagonal slash across the
                    // ring.
                    moveTo(17.75f, 13.4004f)
                    curveTo(15.8998f, 13.4004f, 14.4004f, 14.8998f, 14.4004f, 16.75f)
                    curveTo(14.4004f, 17.4214f, 14.5985f, 18.0462f, 14.9385f, 18.5703f)
                    lineTo(19.5703f, 13.9385f)
                    curveTo(19.0462f, 13.5985f, 18.4214f, 13.4004f, 17.75f, 13.4004f)
                    close()
                }
            }.build()
        // The cache was assigned just above, so the assertion cannot fail on this path.
        return danmaku_top_silent!!
    }
