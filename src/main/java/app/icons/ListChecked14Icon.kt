/*
 * Supplies a 14 by 14 checklist icon as a PrimaryTokens extension property, building the
 * ImageVector on first read and returning the cached instance from the file-level variable on
 * every later read. A single stroked path draws everything, using moveTo to start each separate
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
import cyc.core.ui.ComponentTokens.PrimaryTokens

private var _listChecked14Icon: ImageVector? = null

public val PrimaryTokens.listChecked14Icon: ImageVector
    get() {
        if (_listChecked14Icon != null) {
            return _listChecked14Icon!!
        }
        _listChecked14Icon = ImageVector.Builder(
            name = "ListChecked14",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f
        ).apply {
            // Stroke-only path, 1.3 wide with round caps and joins. Three list lines run from x
            // 7.58 to 12.25 at y 2.92, 7.0 and 11.08, about 4.08 apart. Two check marks sit to
            // their left, the lower one drawn first, each a short down-right stroke followed by a
            // longer up-right stroke.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.3f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(7.58333f, 2.91663f)
                horizontalLineTo(12.25f)
                moveTo(7.58333f, 6.99996f)
                horizontalLineTo(12.25f)
                moveTo(7.58333f, 11.0833f)
                horizontalLineTo(12.25f)
                moveTo(1.75f, 9.91663f)
                lineTo(2.91667f, 11.0833f)
                lineTo(5.25f, 8.74996f)
                moveTo(1.75f, 4.08329f)
                lineTo(2.91667f, 5.24996f)
                lineTo(5.25f, 2.91663f)
            }
        }.build()
        return _listChecked14Icon!!
    }
