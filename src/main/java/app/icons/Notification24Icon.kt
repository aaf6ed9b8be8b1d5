/*
 * Lazily builds and caches a 24 by 24 dp outlined bell icon, exposed as an extension property on
 * PrimaryTokens. As with the other icons here, the first read fills a file-private nullable field
 * and later reads return it. The drawing is one stroked, unfilled path made of three open subpaths
 * that all start at (15, 17).
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.PrimaryTokens

val PrimaryTokens.notification24Icon: ImageVector
  get() {
    if (_notification24Icon != null) {
      return _notification24Icon!!
    }
    // The viewport matches the dp size, so one unit is one dp at default size.
    _notification24Icon = Builder(
        name = "Notification24",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
      ).apply {
        // Only the outline is drawn, at 1.8 units wide. The stroke extends 0.9 units past the
        // geometry, so the dome top at y 3 reaches 2.1 and the clapper bottom at 21 reaches 21.9,
        // both still inside the viewport.
        path(
          fill = null,
          fillAlpha = 1.0f,
          stroke = SolidColor(Color(0xFF000000)),
          strokeAlpha = 1.0f,
          strokeLineWidth = 1.8f,
          strokeLineCap = StrokeCap.Round,
          strokeLineJoin = StrokeJoin.Round,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // The clapper is a half circle of radius 3 centred at (12, 18). Its control points sit 3
          // × 0.5523 ≈ 1.657 from the ends, which gives the 19.6569 below.
          moveTo(15.0f, 17.0f)
          verticalLineTo(18.0f)
          curveTo(15.0f, 19.6569f, 13.6569f, 21.0f, 12.0f, 21.0f)
          curveTo(10.3431f, 21.0f, 9.0f, 19.6569f, 9.0f, 18.0f)
          verticalLineTo(17.0f)
          // Restarting at (15, 17) draws the clapper's top edge as its own subpath, and the next
          // moveTo starts the bell body from the same point.
          moveTo(15.0f, 17.0f)
          horizontalLineTo(9.0f)
          moveTo(15.0f, 17.0f)
          horizontalLineTo(18.5905f)
          curveTo(18.973f, 17.0f, 19.1652f, 17.0f, 19.3201f, 16.9478f)
          curveTo(19.616f, 16.848f, 19.8475f, 16.6156f, 19.9473f, 16.3198f)
          curveTo(19.9997f, 16.1643f, 19.9997f, 15.9715f, 19.9997f, 15.5859f)
          curveTo(19.9997f, 15.4172f, 19.9995f, 15.3329f, 19.9863f, 15.2524f)
          curveTo(19.9614f, 15.1004f, 19.9024f, 14.9563f, 19.8126f, 14.8312f)
          curveTo(19.7651f, 14.7651f, 19.7048f, 14.7048f, 19.5858f, 14.5858f)
          lineTo(19.1963f, 14.1963f)
          curveTo(19.0706f, 14.0706f, 19.0f, 13.9001f, 19.0f, 13.7224f)
          verticalLineTo(10.0f)
          // The dome is a radius-7 arc centred at (12, 10). Its control offset of 7 × 0.5523 ≈
          // 3.866 yields 6.134.
          curveTo(19.0f, 6.134f, 15.866f, 2.99999f, 12.0f, 3.0f)
          curveTo(8.13401f, 3.00001f, 5.0f, 6.13401f, 5.0f, 10.0f)
          verticalLineTo(13.7224f)
          curveTo(5.0f, 13.9002f, 4.92924f, 14.0706f, 4.80357f, 14.1963f)
          lineTo(4.41406f, 14.5858f)
          curveTo(4.29476f, 14.7051f, 4.23504f, 14.765f, 4.1875f, 14.8312f)
          curveTo(4.09766f, 14.9564f, 4.03815f, 15.1004f, 4.0132f, 15.2524f)
          curveTo(4.0f, 15.3329f, 4.0f, 15.4172f, 4.0f, 15.586f)
          curveTo(4.0f, 15.9715f, 4.0f, 16.1642f, 4.05245f, 16.3197f)
          curveTo(4.15225f, 16.6156f, 4.3848f, 16.848f, 4.68066f, 16.9478f)
          curveTo(4.83556f, 17.0f, 5.02701f, 17.0f, 5.40956f, 17.0f)
          // The body path is never closed. It ends at (9, 17), where the earlier top-edge subpath
          // also ends, and round caps hide the meeting point.
          horizontalLineTo(9.0f)
        }
      }
      .build()
    return _notification24Icon!!
  }

private var _notification24Icon: ImageVector? = null
