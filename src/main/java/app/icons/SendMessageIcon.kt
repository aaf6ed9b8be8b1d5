/*
 * Builds an 18 by 18 stroked icon on first read and caches it in this file's private variable. One
 * path draws two text lines, an open speech-bubble outline with a tail, and an upward arrow at the
 * lower right. Each part starts with moveTo, so none are joined. All use a black 1.5-unit round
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
 * Send message icon.
 * Chat bubble with arrow.
 */
@Suppress("ObjectPropertyName")
val ComponentTokens.PrimaryTokens.getSendMessageIcon: ImageVector
    get() {
        return cachedIcon ?: ImageVector.Builder(
            name = "SendMessage18",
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
                // Two horizontal lines sit at y 6.75 and 9.75, and the second ends 1.5 units
                // shorter, at x 10.5.
                moveTo(6f, 6.75f)
                horizontalLineTo(12f)
                moveTo(6f, 9.75f)
                horizontalLineTo(10.5f)
                // The outline starts just right of the tail tip at 9,15.75 and ends at 15.75,9.375
                // without close(), which leaves the lower-right edge open where the arrow sits.
                moveTo(9.2655f, 15.4845f)
                lineTo(9f, 15.75f)
                lineTo(6.75f, 13.5f)
                horizontalLineTo(4.5f)
                // The corners use curves of radius 2.25, for example from 4.5,13.5 to 2.25,11.25.
                curveTo(3.90326f, 13.5f, 3.33097f, 13.2629f, 2.90901f, 12.841f)
                curveTo(2.48705f, 12.419f, 2.25f, 11.8467f, 2.25f, 11.25f)
                verticalLineTo(5.25f)
                curveTo(2.25f, 4.65326f, 2.48705f, 4.08097f, 2.90901f, 3.65901f)
                curveTo(3.33097f, 3.23705f, 3.90326f, 3f, 4.5f, 3f)
                horizontalLineTo(13.5f)
                curveTo(14.0967f, 3f, 14.669f, 3.23705f, 15.091f, 3.65901f)
                curveTo(15.5129f, 4.08097f, 15.75f, 4.65326f, 15.75f, 5.25f)
                verticalLineTo(9.375f)
                // The stem rises from y 16.5 to 12, then two heads run from 14.25,12 down to
                // 16.5,14.25 and to 12,14.25.
                moveTo(14.25f, 16.5f)
                verticalLineTo(12f)
                moveTo(14.25f, 12f)
                lineTo(16.5f, 14.25f)
                moveTo(14.25f, 12f)
                lineTo(12f, 14.25f)
            }
        }.build().also { cachedIcon = it }
    }
