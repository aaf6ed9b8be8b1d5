/*
 * Defines a 26 by 26 settings icon, a toothed gear outline around a small circle, as a Compose
 * vector built on first use. On the first read the getter builds two stroked paths, stores the
 * result in cachedSettingsIcon and returns it; later reads return that same instance. The getter
 * never uses its receiver, so every PrimaryTokens value shares this cache, which is separate from
 * the one the anchor icon uses.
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

/**
 * Holds the built icon after the first read of settingsIcon; null until then.
 */
private var cachedSettingsIcon: ImageVector? = null

val cyc.core.ui.ComponentTokens.PrimaryTokens.settingsIcon: ImageVector
    get() {
        val existing = cachedSettingsIcon
        if (existing != null) return existing

        // The default size of 26 dp equals the viewport, so one viewport unit maps to one dp when
        // drawn at default size.
        val created =
            ImageVector
                .Builder(
                    name = "Settings26",
                    defaultWidth = 26.dp,
                    defaultHeight = 26.dp,
                    viewportWidth = 26f,
                    viewportHeight = 26f,
                ).apply {
                    // Gear outline: no fill and a 1.5-unit black stroke with round caps and joins;
                    // the inner circle below uses the same stroke settings.
                    path(
                        fill = null,
                        fillAlpha = 1f,
                        stroke = SolidColor(Color.Black),
                        strokeAlpha = 1f,
                        strokeLineWidth = 1.5f,
                        strokeLineCap = StrokeCap.Round,
                        strokeLineJoin = StrokeJoin.Round,
                        strokeLineMiter = 4f,
                        pathFillType = DefaultFillType,
                    ) {
                        // Starts on the left side of the top lobe; 11.632 and 14.3678 sum to 26,
                        // so the lobe is centred on x = 13, the middle of the viewport.
                        moveTo(11.632f, 6.72557f)
                        // Each single curve like this one bulges outward over one lobe, and the
                        // four curves after it bend inward along the gap to the next lobe; the
                        // pattern repeats eight times, one lobe every 45 degrees around (13, 13).
                        curveTo(11.9799f, 5.29151f, 14.0199f, 5.29151f, 14.3678f, 6.72557f)
                        curveTo(14.42f, 6.94101f, 14.5223f, 7.14108f, 14.6665f, 7.30949f)
                        curveTo(14.8106f, 7.4779f, 14.9925f, 7.60991f, 15.1973f, 7.69475f)
                        curveTo(15.4021f, 7.7796f, 15.624f, 7.81489f, 15.845f, 7.79775f)
                        curveTo(16.066f, 7.78062f, 16.2798f, 7.71154f, 16.4691f, 7.59614f)
                        // Second lobe, at the upper right; the lobes then continue clockwise
                        // through right, lower right, bottom, lower left, left and upper left.
                        curveTo(17.7292f, 6.82847f, 19.1723f, 8.27071f, 18.4046f, 9.53164f)
                        curveTo(18.2894f, 9.72083f, 18.2204f, 9.93453f, 18.2033f, 10.1554f)
                        curveTo(18.1862f, 10.3762f, 18.2215f, 10.598f, 18.3062f, 10.8027f)
                        curveTo(18.391f, 11.0073f, 18.5228f, 11.1891f, 18.691f, 11.3333f)
                        curveTo(18.8593f, 11.4774f, 19.0591f, 11.5798f, 19.2744f, 11.6321f)
                        curveTo(20.7084f, 11.98f, 20.7084f, 14.02f, 19.2744f, 14.3679f)
                        curveTo(19.0589f, 14.4201f, 18.8588f, 14.5225f, 18.6904f, 14.6666f)
                        curveTo(18.522f, 14.8107f, 18.39f, 14.9926f, 18.3052f, 15.1974f)
                        curveTo(18.2203f, 15.4022f, 18.185f, 15.6241f, 18.2022f, 15.8451f)
                        curveTo(18.2193f, 16.0661f, 18.2884f, 16.28f, 18.4038f, 16.4692f)
                        curveTo(19.1715f, 17.7293f, 17.7292f, 19.1724f, 16.4683f, 18.4047f)
                        curveTo(16.2791f, 18.2895f, 16.0654f, 18.2205f, 15.8445f, 18.2034f)
                        curveTo(15.6237f, 18.1863f, 15.4019f, 18.2216f, 15.1972f, 18.3063f)
                        curveTo(14.9926f, 18.3911f, 14.8108f, 18.5229f, 14.6667f, 18.6912f)
                        curveTo(14.5226f, 18.8594f, 14.4202f, 19.0592f, 14.3678f, 19.2745f)
                        curveTo(14.0199f, 20.7085f, 11.9799f, 20.7085f, 11.632f, 19.2745f)
                        curveTo(11.5798f, 19.059f, 11.4775f, 18.859f, 11.3333f, 18.6906f)
                        curveTo(11.1892f, 18.5221f, 11.0073f, 18.3901f, 10.8025f, 18.3053f)
                        curveTo(10.5977f, 18.2205f, 10.3758f, 18.1852f, 10.1548f, 18.2023f)
                        curveTo(9.9338f, 18.2194f, 9.71997f, 18.2885f, 9.5307f, 18.4039f)
                        curveTo(8.27059f, 19.1716f, 6.82754f, 17.7293f, 7.5952f, 16.4684f)
                        curveTo(7.71044f, 16.2792f, 7.7794f, 16.0655f, 7.7965f, 15.8447f)
                        curveTo(7.81359f, 15.6238f, 7.77833f, 15.402f, 7.69359f, 15.1974f)
                        curveTo(7.60884f, 14.9927f, 7.477f, 14.8109f, 7.30878f, 14.6668f)
                        curveTo(7.14055f, 14.5227f, 6.9407f, 14.4203f, 6.72545f, 14.3679f)
                        curveTo(5.29139f, 14.02f, 5.29139f, 11.98f, 6.72545f, 11.6321f)
                        curveTo(6.94089f, 11.5799f, 7.14096f, 11.4776f, 7.30937f, 11.3334f)
                        curveTo(7.47778f, 11.1893f, 7.60978f, 11.0074f, 7.69463f, 10.8027f)
                        curveTo(7.77947f, 10.5979f, 7.81476f, 10.3759f, 7.79763f, 10.1549f)
                        curveTo(7.78049f, 9.93393f, 7.71142f, 9.72009f, 7.59602f, 9.53082f)
                        curveTo(6.82835f, 8.27071f, 8.27059f, 6.82766f, 9.53152f, 7.59532f)
                        // The last gap is one curve instead of four and ends exactly on the start
                        // point, so close() adds no visible segment.
                        curveTo(10.3482f, 8.09186f, 11.4066f, 7.65249f, 11.632f, 6.72557f)
                        close()
                    }
                    // Inner circle centred at (13, 13) with radius 2.45, spanning x 10.55 to
                    // 15.45.
                    path(
                        fill = null,
                        fillAlpha = 1f,
                        stroke = SolidColor(Color.Black),
                        strokeAlpha = 1f,
                        strokeLineWidth = 1.5f,
                        strokeLineCap = StrokeCap.Round,
                        strokeLineJoin = StrokeJoin.Round,
                        strokeLineMiter = 4f,
                        pathFillType = DefaultFillType,
                    ) {
                        moveTo(10.55f, 13.0f)
                        // Eight curves, two per quarter turn, start and end at the circle's
                        // leftmost point (10.55, 13).
                        curveTo(10.55f, 13.6498f, 10.8082f, 14.273f, 11.2676f, 14.7325f)
                        curveTo(11.7271f, 15.1919f, 12.3503f, 15.45f, 13.0f, 15.45f)
                        curveTo(13.6498f, 15.45f, 14.273f, 15.1919f, 14.7325f, 14.7325f)
                        curveTo(15.1919f, 14.273f, 15.45f, 13.6498f, 15.45f, 13.0f)
                        curveTo(15.45f, 12.3503f, 15.1919f, 11.7271f, 14.7325f, 11.2676f)
                        curveTo(14.273f, 10.8082f, 13.6498f, 10.55f, 13.0f, 10.55f)
                        curveTo(12.3503f, 10.55f, 11.7271f, 10.8082f, 11.2676f, 11.2676f)
                        curveTo(10.8082f, 11.7271f, 10.55f, 12.3503f, 10.55f, 13.0f)
                        close()
                    }
                }.build()

        // Stored before returning, so the next read takes the early return instead of building
        // again.
        cachedSettingsIcon = created
        return created
    }
