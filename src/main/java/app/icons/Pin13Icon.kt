/*
 * Lazily builds and caches a 14 by 14 dp filled pin icon, exposed as an extension property on
 * PrimaryTokens. The first read runs ImageVector.Builder and stores the result in the file-private
 * field at the end of the file. Later reads on any receiver return that same instance. The shape
 * is a single closed path: a rounded head in the upper right and a short needle running down to
 * the lower left.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.PrimaryTokens

val PrimaryTokens.pin13Icon: ImageVector
  get() {
    // A non-null field means the icon was already built, so this returns it without rebuilding.
    if (_pin13Icon != null) {
      return _pin13Icon!!
    }
    _pin13Icon = Builder(
        name = "Pin13",
        defaultWidth = 14.0.dp,
        defaultHeight = 14.0.dp,
        viewportWidth = 14.0f,
        viewportHeight = 14.0f,
      ).apply {
        // Solid, fully opaque fill with no stroke.
        path(
          fill = SolidColor(Color(0xFF000000)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // The outline starts near the top of the head and runs clockwise around it.
          moveTo(7.99252f, 1.05112f)
          lineTo(8.17449f, 1.0945f)
          lineTo(8.35116f, 1.15903f)
          curveTo(8.52217f, 1.23438f, 8.67837f, 1.34149f, 8.81137f, 1.4743f)
          lineTo(12.5258f, 5.18768f)
          lineTo(12.6496f, 5.32944f)
          curveTo(12.7261f, 5.42781f, 12.7908f, 5.53489f, 12.8411f, 5.64894f)
          lineTo(12.9056f, 5.82456f)
          lineTo(12.9479f, 6.00758f)
          curveTo(12.9791f, 6.19185f, 12.9762f, 6.381f, 12.9384f, 6.56512f)
          curveTo(12.888f, 6.81057f, 12.7774f, 7.04036f, 12.6168f, 7.23268f)
          curveTo(12.456f, 7.42496f, 12.2496f, 7.57531f, 12.0169f, 7.66855f)
          lineTo(10.4459f, 8.29591f)
          lineTo(9.29485f, 10.982f)
          curveTo(9.19736f, 11.2094f, 9.0452f, 11.4096f, 8.85263f, 11.565f)
          curveTo(8.65979f, 11.7204f, 8.43144f, 11.8269f, 8.18824f, 11.8739f)
          curveTo(7.94514f, 11.9208f, 7.69397f, 11.9071f, 7.4572f, 11.8347f)
          curveTo(7.27934f, 11.7803f, 7.11316f, 11.6936f, 6.96737f, 11.5798f)
          lineTo(6.82878f, 11.457f)
          lineTo(5.37517f, 10.0034f)
          // The needle runs diagonally down-left. This edge and the one ending at (3.99561,
          // 8.62387) are about 1.379 × √2 ≈ 1.95 units apart, which sets the needle width.
          lineTo(3.35662f, 12.023f)
          // Both control points sit below y 12.023, so this curve bulges outward and rounds the
          // needle tip.
          curveTo(2.97589f, 12.4037f, 2.3578f, 12.4037f, 1.97706f, 12.023f)
          curveTo(1.59632f, 11.6423f, 1.59638f, 11.0243f, 1.97706f, 10.6435f)
          lineTo(3.99561f, 8.62387f)
          lineTo(2.54306f, 7.17132f)
          curveTo(2.36795f, 6.99598f, 2.2379f, 6.77985f, 2.16537f, 6.5429f)
          curveTo(2.09293f, 6.30609f, 2.07932f, 6.05502f, 2.12623f, 5.81186f)
          lineTo(2.17278f, 5.63201f)
          curveTo(2.22968f, 5.45638f, 2.31862f, 5.29201f, 2.43515f, 5.14747f)
          lineTo(2.55998f, 5.00994f)
          curveTo(2.69235f, 4.88173f, 2.84775f, 4.77827f, 3.01807f, 4.70525f)
          lineTo(5.70207f, 3.55316f)
          lineTo(6.33155f, 1.98317f)
          lineTo(6.41195f, 1.8139f)
          curveTo(6.50233f, 1.6503f, 6.62321f, 1.50389f, 6.76742f, 1.38332f)
          lineTo(6.91765f, 1.27223f)
          curveTo(7.07464f, 1.17105f, 7.24993f, 1.09958f, 7.43393f, 1.0617f)
          lineTo(7.62012f, 1.03525f)
          // The last curve returns close to the start point (7.99252, 1.05112), and close() seals
          // the outline.
          curveTo(7.74433f, 1.02545f, 7.86967f, 1.03036f, 7.99252f, 1.05112f)
          close()
        }
      }
      .build()
    return _pin13Icon!!
  }

/**
 * Extension properties cannot hold state, so this top-level field is the shared cache.
 */
private var _pin13Icon: ImageVector? = null
