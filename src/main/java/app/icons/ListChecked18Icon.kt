/*
 * Supplies an 18 by 18 checklist icon as a PrimaryTokens extension property, built once on first
 * read and cached in the file-level variable below for all later reads.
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
import cyc.core.ui.ComponentTokens.PrimaryTokens

/**
 * Null until the first read of the property below; after that it holds the built vector.
 */
private var _listChecked18Icon: ImageVector? = null

public val PrimaryTokens.listChecked18Icon: ImageVector
    get() {
        if (_listChecked18Icon != null) {
            return _listChecked18Icon!!
        }
        _listChecked18Icon = ImageVector.Builder(
            name = "ListChecked18",
            defaultWidth = 18.dp,
            defaultHeight = 18.dp,
            viewportWidth = 18f,
            viewportHeight = 18f
        ).apply {
            // Same layout as the 14 unit checklist scaled by 18/14, so 7.58333 becomes 9.75 and
            // 1.75 becomes 2.25, and the line spacing grows from about 4.08 to 5.25, giving lines
            // at y 3.75, 9.0 and 14.25. The stroke is 1.5, not the 1.67 that a straight scale of
            // 1.3 would give.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(9.75f, 3.75f)
                horizontalLineTo(15.75f)
                moveTo(9.75f, 9.0f)
                horizontalLineTo(15.75f)
                moveTo(9.75f, 14.25f)
                horizontalLineTo(15.75f)
                moveTo(2.25f, 12.75f)
                lineTo(3.75f, 14.25f)
                lineTo(6.75f, 11.25f)
                moveTo(2.25f, 5.25f)
                lineTo(3.75f, 6.75f)
                lineTo(6.75f, 3.75f)
            }
        }.build()
        return _listChecked18Icon!!
    }
