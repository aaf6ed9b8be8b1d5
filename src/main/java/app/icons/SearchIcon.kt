/*
 * Builds a 24 by 24 stroked icon on first read and caches it in this file's private variable for
 * later reads. One path draws a diagonal segment and a closed circle with a black 1.5-unit round
 * stroke.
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

private var cachedIcon: ImageVector? = null

/**
 * Search icon.
 * Magnifying glass (circle + handle).
 */
@Suppress("ObjectPropertyName")
val ComponentTokens.PrimaryTokens.getSearchIcon: ImageVector
    get() {
        return cachedIcon ?: ImageVector.Builder(
            name = "Search24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // This diagonal runs from 19.25,19.25 up to 15.5,15.5 and stops just outside the
                // circle, whose edge at 45 degrees lies at 11 + 6.25/√2 ≈ 15.42.
                moveTo(19.25f, 19.25f)
                lineTo(15.5f, 15.5f)
                // Four quarter-arc cubics pass through 11,4.75, 17.25,11 and 11,17.25, which gives
                // a circle centered at 11,11 with radius 6.25.
                moveTo(4.75f, 11f)
                curveTo(4.75f, 7.54822f, 7.54822f, 4.75f, 11f, 4.75f)
                curveTo(14.4518f, 4.75f, 17.25f, 7.54822f, 17.25f, 11f)
                curveTo(17.25f, 14.4518f, 14.4518f, 17.25f, 11f, 17.25f)
                curveTo(7.54822f, 17.25f, 4.75f, 14.4518f, 4.75f, 11f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
