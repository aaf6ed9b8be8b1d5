/*
 * Supplies an 18 by 18 closed padlock icon as a PrimaryTokens extension property, built on first
 * read and cached in a file-level variable for later reads. One filled path with two contours
 * draws the whole lock: an outer outline of shackle and body, and an inner contour that the
 * even-odd fill rule punches out as the gap under the shackle.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.PrimaryTokens

private var _lockCloseIcon: ImageVector? = null

public val PrimaryTokens.lockCloseIcon: ImageVector
    get() {
        if (_lockCloseIcon != null) {
            return _lockCloseIcon!!
        }
        _lockCloseIcon = ImageVector.Builder(
            name = "LockClose17",
            defaultWidth = 18.dp,
            defaultHeight = 18.dp,
            viewportWidth = 18f,
            viewportHeight = 18f
        ).apply {
            // EvenOdd matters here: the inner contour lies wholly inside the outer one, so points
            // inside both are covered twice and left unpainted, whatever direction either contour
            // is traced in.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer contour: the shackle's outer arc has radius 4.25 about (9, 6.45) and runs
                // from x 4.75 to 13.25, and the body spans x 3.05 to 14.95 and y 8.15 to 15.8,
                // with corners rounded by 1.7.
                moveTo(4.75005f, 8.15001f)
                verticalLineTo(6.45001f)
                curveTo(4.75005f, 5.32284f, 5.19782f, 4.24184f, 5.99484f, 3.44481f)
                curveTo(6.79187f, 2.64778f, 7.87288f, 2.20001f, 9.00005f, 2.20001f)
                curveTo(10.1272f, 2.20001f, 11.2082f, 2.64778f, 12.0053f, 3.44481f)
                curveTo(12.8023f, 4.24184f, 13.25f, 5.32284f, 13.25f, 6.45001f)
                verticalLineTo(8.15001f)
                curveTo(13.7009f, 8.15001f, 14.1333f, 8.32912f, 14.4521f, 8.64793f)
                curveTo(14.7709f, 8.96674f, 14.95f, 9.39914f, 14.95f, 9.85001f)
                verticalLineTo(14.1f)
                curveTo(14.95f, 14.5509f, 14.7709f, 14.9833f, 14.4521f, 15.3021f)
                curveTo(14.1333f, 15.6209f, 13.7009f, 15.8f, 13.25f, 15.8f)
                horizontalLineTo(4.75005f)
                curveTo(4.29918f, 15.8f, 3.86678f, 15.6209f, 3.54797f, 15.3021f)
                curveTo(3.22916f, 14.9833f, 3.05005f, 14.5509f, 3.05005f, 14.1f)
                verticalLineTo(9.85001f)
                curveTo(3.05005f, 9.39914f, 3.22916f, 8.96674f, 3.54797f, 8.64793f)
                curveTo(3.86678f, 8.32912f, 4.29918f, 8.15001f, 4.75005f, 8.15001f)
                close()
                // Inner contour: an arc of radius 2.55 about the same centre, closed off by the
                // line at y 8.15, so the shackle band is 4.25 minus 2.55, or 1.7, thick.
                moveTo(11.55f, 6.45001f)
                verticalLineTo(8.15001f)
                horizontalLineTo(6.45005f)
                verticalLineTo(6.45001f)
                curveTo(6.45005f, 5.77371f, 6.71871f, 5.12511f, 7.19693f, 4.64689f)
                curveTo(7.67514f, 4.16867f, 8.32375f, 3.90001f, 9.00005f, 3.90001f)
                curveTo(9.67635f, 3.90001f, 10.325f, 4.16867f, 10.8032f, 4.64689f)
                curveTo(11.2814f, 5.12511f, 11.55f, 5.77371f, 11.55f, 6.45001f)
                close()
            }
        }.build()
        return _lockCloseIcon!!
    }
