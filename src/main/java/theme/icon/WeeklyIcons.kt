/*
 * Builds a 30 by 30 dp outlined calendar icon whose stroke colour comes from the current
 * appearance, using the selected icon colour when isSelected is true. The colour is resolved on
 * every call, but the ImageVector is remembered keyed on it, so the vector is rebuilt only when
 * the resolved colour changes. Every shape is stroked at width 2.5 with round joins, and all of
 * them sit inside one outer path block.
 */
package theme.icon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import theme2.getCurrentAppearance

@Composable
fun rememberWeeklyIcon(
    isSelected: Boolean = false
): ImageVector {
    val strokeColor = if (isSelected)
        getCurrentAppearance().selectedIconColor
    else
        getCurrentAppearance().iconColor

    // A theme switch or a selection change alters strokeColor and rebuilds the vector;
    // recompositions with the same colour reuse the cached one.
    return remember(strokeColor) {
        // The viewport matches the 30 dp size, so each path coordinate below equals one dp.
        ImageVector.Builder(
            name = "Weekly",
            defaultWidth = 30.dp, defaultHeight = 30.dp,
            viewportWidth = 30f, viewportHeight = 30f
        ).apply {
            // Outer path stays empty; the paths built inside its block are added before it
            path(
                stroke = SolidColor(strokeColor), strokeAlpha = 1f, strokeLineWidth = 2.5f,
                strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 1f
            ) {
                // Calendar frame
                path(
                    stroke = SolidColor(strokeColor), strokeAlpha = 1f, strokeLineWidth = 2.5f,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The frame spans x 2.5 to 27.5 and y 5 to 27.5, so the 1.25 half-stroke at
                    // its left, right and bottom edges stays inside the 30-unit viewport.
                    moveTo(2.5f, 5f)
                    horizontalLineToRelative(25f)
                    verticalLineToRelative(22.5f)
                    horizontalLineToRelative(-25f)
                    close()
                }
                // Right box
                path(
                    stroke = SolidColor(strokeColor), strokeAlpha = 1f, strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round
                ) {
                    // The box is 5 units wide, from x 17.5 to 22.5, and 8.75 tall, from y 12.5 to
                    // 21.25.
                    moveTo(17.5f, 12.5f)
                    lineTo(17.5f, 21.25f)
                    lineTo(22.5f, 21.25f)
                    lineTo(22.5f, 12.5f)
                    lineTo(17.5f, 12.5f)
                    close()
                }
                // Calendar left tab
                path(
                    stroke = SolidColor(strokeColor), strokeAlpha = 1f, strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round
                ) {
                    // The tab runs from y 2.5 to 7.5, crossing the frame's top edge at y 5; its x
                    // of 10.625 is 15 minus 4.375, which mirrors the right tab.
                    moveTo(10.625f, 2.5f)
                    lineTo(10.625f, 7.5f)
                }
                // Calendar right tab
                path(
                    stroke = SolidColor(strokeColor), strokeAlpha = 1f, strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round
                ) {
                    // At 15 plus 4.375 this tab mirrors the left one about the centre line.
                    moveTo(19.375f, 2.5f)
                    lineTo(19.375f, 7.5f)
                }
                // Left glyph
                path(
                    stroke = SolidColor(strokeColor), strokeAlpha = 1f, strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round
                ) {
                    // There is no close(), so the three segments draw the top, right and bottom
                    // sides and leave the left side open.
                    moveTo(7.5f, 12.5f)
                    lineTo(12.5f, 12.5f)
                    lineTo(12.5f, 21.25f)
                    lineTo(7.5f, 21.25f)
                }
                // Left glyph middle bar
                path(
                    stroke = SolidColor(strokeColor), strokeAlpha = 1f, strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round
                ) {
                    // The bar sits at y 16.875, midway between 12.5 and 21.25, and stops at x
                    // 8.75, 1.25 short of the open ends at 7.5.
                    moveTo(12.5f, 16.875f)
                    lineTo(8.75f, 16.875f)
                }
            }
        }.build()
    }
}
