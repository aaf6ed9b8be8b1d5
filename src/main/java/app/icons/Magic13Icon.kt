/*
 * Builds a 14 by 14 dp vector icon the first time it is read and returns that same instance on
 * every later read. The getter checks the file-private nullable field at the bottom of the file.
 * Only when that field is null does it run ImageVector.Builder with one filled path of three
 * closed four-pointed star outlines, store the result and return it. The field is top-level, so
 * every PrimaryTokens receiver shares the one cached icon.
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

/**
 * The receiver is never read, so a call on any PrimaryTokens value returns the object built by the
 * first call.
 */
val PrimaryTokens.magic13Icon: ImageVector
  get() {
    if (_magic13Icon != null) {
      // Kotlin will not smart-cast a mutable top-level var after a null check, so the assertion is
      // needed even though the test has just passed.
      return _magic13Icon!!
    }
    // Default size and viewport are both 14, so one viewport unit is one dp at default size. All
    // coordinates lie between about 1.39 and 12.61, which leaves a margin inside the viewport.
    _magic13Icon = Builder(
        name = "Magic13",
        defaultWidth = 14.0.dp,
        defaultHeight = 14.0.dp,
        viewportWidth = 14.0f,
        viewportHeight = 14.0f,
      ).apply {
        // Stroke is null, so the stroke width, cap, join and miter settings have no visible
        // effect. The fill is drawn at 0.6 alpha, so the background partly shows through.
        path(
          fill = SolidColor(Color(0xFFFFFFFF)),
          fillAlpha = 0.6f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = StrokeCap.Butt,
          strokeLineJoin = StrokeJoin.Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // Largest star, centred near (8.88, 9.22), with arms about 3.39 units long. It starts at
          // the right tip and runs clockwise on screen through the bottom, left and top tips.
          moveTo(12.2748f, 9.23708f)
          curveTo(12.2776f, 9.35551f, 12.2414f, 9.47157f, 12.1719f, 9.5675f)
          curveTo(12.1033f, 9.66529f, 12.0042f, 9.73766f, 11.8902f, 9.77333f)
          // Each tip is rounded by two curves. A straight segment then leads into a two-curve
          // concave waist, such as the one from (10.96, 10.08) to (9.74, 11.31), and the same
          // rhythm repeats on all four sides.
          lineTo(10.964f, 10.0821f)
          curveTo(10.6784f, 10.1763f, 10.4188f, 10.3358f, 10.2056f, 10.5479f)
          curveTo(9.99238f, 10.7601f, 9.83271f, 11.0201f, 9.7398f, 11.3062f)
          lineTo(9.4148f, 12.2271f)
          curveTo(9.38095f, 12.3376f, 9.31262f, 12.4344f, 9.2198f, 12.5033f)
          curveTo(9.12104f, 12.5712f, 9.00381f, 12.6072f, 8.88397f, 12.6062f)
          curveTo(8.7638f, 12.6114f, 8.64533f, 12.5764f, 8.54726f, 12.5067f)
          curveTo(8.44918f, 12.4371f, 8.37707f, 12.3368f, 8.3423f, 12.2217f)
          lineTo(8.03355f, 11.2954f)
          curveTo(7.94065f, 11.0093f, 7.78097f, 10.7493f, 7.56772f, 10.5371f)
          curveTo(7.35259f, 10.3263f, 7.09368f, 10.1654f, 6.80939f, 10.0658f)
          lineTo(5.88314f, 9.7625f)
          curveTo(5.77363f, 9.72378f, 5.67768f, 9.65417f, 5.60689f, 9.56208f)
          curveTo(5.53514f, 9.4646f, 5.4954f, 9.34726f, 5.49314f, 9.22625f)
          curveTo(5.488f, 9.10607f, 5.52301f, 8.98761f, 5.59264f, 8.88953f)
          curveTo(5.66228f, 8.79146f, 5.76257f, 8.71935f, 5.87772f, 8.68458f)
          lineTo(6.80939f, 8.37583f)
          curveTo(7.09832f, 8.28246f, 7.36095f, 8.12181f, 7.57566f, 7.9071f)
          curveTo(7.79037f, 7.69239f, 7.95102f, 7.42976f, 8.04439f, 7.14083f)
          lineTo(8.35314f, 6.22541f)
          curveTo(8.38471f, 6.11278f, 8.4519f, 6.01339f, 8.54466f, 5.94211f)
          curveTo(8.63741f, 5.87084f, 8.75075f, 5.8315f, 8.86772f, 5.83f)
          curveTo(8.98418f, 5.83f, 9.09847f, 5.86195f, 9.19814f, 5.92208f)
          curveTo(9.29672f, 5.98979f, 9.37255f, 6.0862f, 9.4148f, 6.19833f)
          lineTo(9.72897f, 7.14083f)
          curveTo(9.82234f, 7.42976f, 9.98299f, 7.69239f, 10.1977f, 7.9071f)
          curveTo(10.4124f, 8.12181f, 10.675f, 8.28246f, 10.964f, 8.37583f)
          lineTo(11.8848f, 8.70083f)
          curveTo(11.9968f, 8.73755f, 12.0938f, 8.80982f, 12.1611f, 8.90666f)
          curveTo(12.2344f, 9.00121f, 12.2744f, 9.1174f, 12.2748f, 9.23708f)
          close()
          // The previous close() ended the first outline, so this moveTo starts a separate medium
          // star centred near (4.28, 5.79). Its arms are about 2.57 units long.
          moveTo(6.85868f, 5.79208f)
          curveTo(6.85785f, 5.89826f, 6.82583f, 6.00186f, 6.76659f, 6.09f)
          curveTo(6.70257f, 6.17719f, 6.6139f, 6.24323f, 6.51201f, 6.27958f)
          lineTo(5.82951f, 6.50708f)
          curveTo(5.6383f, 6.57316f, 5.46497f, 6.68041f, 5.32034f, 6.82125f)
          curveTo(5.17868f, 6.96519f, 5.07129f, 7.13923f, 5.00618f, 7.33041f)
          lineTo(4.77326f, 8.00208f)
          curveTo(4.74062f, 8.10591f, 4.6738f, 8.19564f, 4.58368f, 8.25666f)
          curveTo(4.49463f, 8.31884f, 4.38894f, 8.35281f, 4.28034f, 8.35416f)
          curveTo(4.16931f, 8.35232f, 4.06153f, 8.31639f, 3.97159f, 8.25125f)
          curveTo(3.8864f, 8.18645f, 3.82231f, 8.09786f, 3.78743f, 7.99666f)
          lineTo(3.56534f, 7.31958f)
          curveTo(3.50018f, 7.13001f, 3.39275f, 6.95775f, 3.25118f, 6.81583f)
          curveTo(3.11216f, 6.67065f, 2.93896f, 6.56264f, 2.74743f, 6.50166f)
          lineTo(2.07034f, 6.27416f)
          curveTo(1.96528f, 6.24109f, 1.87395f, 6.1745f, 1.81034f, 6.08458f)
          curveTo(1.76723f, 6.01705f, 1.73963f, 5.9408f, 1.72954f, 5.86132f)
          curveTo(1.71944f, 5.78184f, 1.72711f, 5.70111f, 1.75198f, 5.62495f)
          curveTo(1.77684f, 5.54878f, 1.8183f, 5.47909f, 1.87335f, 5.42088f)
          curveTo(1.9284f, 5.36267f, 1.99568f, 5.3174f, 2.07034f, 5.28833f)
          lineTo(2.74743f, 5.06625f)
          curveTo(2.93901f, 4.99935f, 3.11303f, 4.89009f, 3.25653f, 4.7466f)
          curveTo(3.40002f, 4.6031f, 3.50928f, 4.42908f, 3.57618f, 4.2375f)
          lineTo(3.79826f, 3.57125f)
          curveTo(3.83019f, 3.4714f, 3.8904f, 3.38296f, 3.97159f, 3.31666f)
          curveTo(4.05787f, 3.25165f, 4.16162f, 3.21392f, 4.26951f, 3.20833f)
          curveTo(4.37882f, 3.20539f, 4.48645f, 3.23561f, 4.57826f, 3.295f)
          curveTo(4.66862f, 3.35599f, 4.73847f, 3.44283f, 4.77868f, 3.54416f)
          lineTo(5.00618f, 4.2375f)
          curveTo(5.07307f, 4.42908f, 5.18234f, 4.6031f, 5.32583f, 4.7466f)
          curveTo(5.46932f, 4.89009f, 5.64334f, 4.99935f, 5.83493f, 5.06625f)
          lineTo(6.51201f, 5.29916f)
          curveTo(6.61328f, 5.33395f, 6.70065f, 5.40042f, 6.76118f, 5.48875f)
          curveTo(6.82529f, 5.57682f, 6.85947f, 5.68314f, 6.85868f, 5.79208f)
          close()
          // Smallest star, centred near (8.5, 2.88), with arms of about 1.49 units. Its straight
          // segments are only a few tenths of a unit long.
          moveTo(9.99439f, 2.88875f)
          curveTo(9.98948f, 2.98751f, 9.95764f, 3.08304f, 9.9023f, 3.165f)
          curveTo(9.84594f, 3.24224f, 9.76615f, 3.29923f, 9.6748f, 3.3275f)
          lineTo(9.33897f, 3.44125f)
          curveTo(9.27373f, 3.46376f, 9.21447f, 3.50082f, 9.16567f, 3.54962f)
          curveTo(9.11688f, 3.59842f, 9.07982f, 3.65768f, 9.0573f, 3.72291f)
          lineTo(8.93814f, 4.06416f)
          curveTo(8.90545f, 4.14727f, 8.85123f, 4.22018f, 8.78105f, 4.27541f)
          curveTo(8.7012f, 4.33939f, 8.6017f, 4.37383f, 8.49939f, 4.37291f)
          curveTo(8.40568f, 4.36752f, 8.31464f, 4.33965f, 8.23397f, 4.29166f)
          curveTo(8.15348f, 4.23151f, 8.09306f, 4.14843f, 8.06064f, 4.05333f)
          lineTo(7.94689f, 3.7175f)
          curveTo(7.92685f, 3.6511f, 7.88945f, 3.59126f, 7.83855f, 3.54416f)
          curveTo(7.7908f, 3.49405f, 7.73119f, 3.45679f, 7.66522f, 3.43583f)
          lineTo(7.32939f, 3.3275f)
          curveTo(7.24002f, 3.29265f, 7.16151f, 3.23471f, 7.10189f, 3.15958f)
          curveTo(7.04505f, 3.07871f, 7.01477f, 2.98217f, 7.01522f, 2.88333f)
          curveTo(7.01837f, 2.78425f, 7.05037f, 2.68824f, 7.1073f, 2.60708f)
          curveTo(7.16519f, 2.53139f, 7.24443f, 2.47479f, 7.3348f, 2.44458f)
          lineTo(7.66522f, 2.33625f)
          curveTo(7.73186f, 2.31333f, 7.79282f, 2.27639f, 7.84397f, 2.22791f)
          curveTo(7.89207f, 2.17647f, 7.92896f, 2.1156f, 7.9523f, 2.04916f)
          lineTo(8.06605f, 1.71333f)
          curveTo(8.09855f, 1.62937f, 8.15001f, 1.55516f, 8.21772f, 1.49666f)
          curveTo(8.29543f, 1.43931f, 8.38707f, 1.40377f, 8.48314f, 1.39375f)
          curveTo(8.58536f, 1.39316f, 8.68539f, 1.42336f, 8.77022f, 1.48041f)
          curveTo(8.84657f, 1.53786f, 8.90637f, 1.61448f, 8.94355f, 1.7025f)
          lineTo(9.0573f, 2.04916f)
          curveTo(9.08069f, 2.11558f, 9.11758f, 2.17644f, 9.16564f, 2.22791f)
          curveTo(9.21601f, 2.2747f, 9.27484f, 2.31146f, 9.33897f, 2.33625f)
          lineTo(9.68022f, 2.45f)
          curveTo(9.767f, 2.48414f, 9.8435f, 2.54011f, 9.9023f, 2.6125f)
          curveTo(9.96139f, 2.69255f, 9.99362f, 2.78925f, 9.99439f, 2.88875f)
          close()
        }
      }
      .build()
    // Reached only on the first read, right after the field was assigned.
    return _magic13Icon!!
  }

/**
 * Extension properties cannot have backing fields, so the built icon is cached in this
 * file-private variable.
 */
private var _magic13Icon: ImageVector? = null
