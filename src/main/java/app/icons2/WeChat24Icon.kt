/*
 * Builds the vector icon on the first read of weChat24 and stores it in a file-level cache, so
 * later reads return that same instance without rebuilding the path.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

private var weChat24Cache: ImageVector? = null

/**
 * The WeChat payment method's icon: no drawing of it is in the tree, so this is a plain
 * placeholder, a green rounded square the size of [alipay24].
 */
val ComponentTokens.DisabledTokens.weChat24: ImageVector
    get() {
        weChat24Cache?.let { return it }
        // The viewport matches the 24 dp size, so one path unit is one dp.
        return ImageVector.Builder(
            name = "weChat24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The outline starts at (4, 0), just past the top-left rounding, and runs
                    // clockwise; each relative arc has radius 4, e.g. (20, 0) plus (4, 4) ends at
                    // (24, 4) and rounds the top-right corner.
                    moveTo(4f, 0f)
                    horizontalLineTo(20f)
                    arcToRelative(4f, 4f, 0f, false, true, 4f, 4f)
                    verticalLineTo(20f)
                    arcToRelative(4f, 4f, 0f, false, true, -4f, 4f)
                    horizontalLineTo(4f)
                    arcToRelative(4f, 4f, 0f, false, true, -4f, -4f)
                    verticalLineTo(4f)
                    arcToRelative(4f, 4f, 0f, false, true, 4f, -4f)
                    // Closing joins the last arc's end, (4, 0), back to the start.
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF07C160)),
            )
        }.build().also { weChat24Cache = it }
    }
