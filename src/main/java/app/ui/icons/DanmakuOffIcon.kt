package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.TertiaryTokens

// Built once on first access, then reused
private var danmakuOffIcon: ImageVector? = null

/**
 * The receiver is never read inside the getter, so every TertiaryTokens value returns the same
 * ImageVector held in the file-level cache below.
 */
public val TertiaryTokens.danmakuOff: ImageVector
    get() {
        // After the first successful build the cache is never set back to null in this file, so
        // every later read returns here and the builder below does not run again.
        if (danmakuOffIcon != null) {
            // The `!!` relies on the null check just above; the only assignment to the cache in
            // this file stores the result of `build()`.
            return danmakuOffIcon!!
        }
        // The 24 by 24 viewport maps onto a 24dp by 24dp default size, so one path unit is 1dp at
        // that size. When drawn at 48dp, the same coordinates scale by 2, and a point at x = 9.0
        // lands at 18dp.
        danmakuOffIcon = ImageVector.Builder(
            name = "DanmakuOff24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // The stroke is null, so `strokeLineWidth` and `strokeLineMiter` have no visible
            // effect and only the black fill is drawn. No fill type is passed, so Compose's
            // default non-zero winding rule decides which enclosed regions are filled.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f,
            ) {
                // This is the first closed outline. It stays within x 8.0 to 10.22 and y 8.68 to
                // 15.37, so it does not overlap the second outline, which starts at x 10.27.
                moveTo(9.32401f, 14.188f)
                curveTo(9.32401f, 14.244f, 9.26701f, 14.308f, 9.20301f, 14.365f)
                curveTo(9.20301f, 14.422f, 9.20301f, 14.422f, 9.14601f, 14.486f)
                horizontalLineTo(8.96801f)
                curveTo(8.91101f, 14.486f, 8.84801f, 14.429f, 8.73301f, 14.366f)
                curveTo(8.61301f, 14.244f, 8.49901f, 14.244f, 8.37801f, 14.244f)
                curveTo(8.25701f, 14.244f, 8.20001f, 14.301f, 8.14301f, 14.422f)
                curveTo(8.08601f, 14.6f, 8.02301f, 14.721f, 8.08601f, 14.835f)
                curveTo(8.16076f, 14.9774f, 8.28871f, 15.0845f, 8.44201f, 15.133f)
                curveTo(8.67601f, 15.254f, 8.91801f, 15.368f, 9.09601f, 15.368f)
                curveTo(9.27401f, 15.368f, 9.39501f, 15.311f, 9.57201f, 15.248f)
                curveTo(9.69301f, 15.19f, 9.80701f, 15.012f, 9.92801f, 14.835f)
                curveTo(10.048f, 14.657f, 10.106f, 14.358f, 10.163f, 14.067f)
                curveTo(10.22f, 13.768f, 10.22f, 13.356f, 10.22f, 12.879f)
                curveTo(10.22f, 12.701f, 10.22f, 12.58f, 10.163f, 12.467f)
                curveTo(10.163f, 12.346f, 10.106f, 12.289f, 10.042f, 12.232f)
                curveTo(9.98501f, 12.175f, 9.92101f, 12.112f, 9.86401f, 12.112f)
                curveTo(9.80701f, 12.112f, 9.68601f, 12.054f, 9.56501f, 12.054f)
                horizontalLineTo(8.79001f)
                curveTo(8.79001f, 12.054f, 8.73301f, 11.997f, 8.79001f, 11.934f)
                lineTo(8.84701f, 11.4f)
                curveTo(8.84701f, 11.343f, 8.84701f, 11.28f, 8.90401f, 11.28f)
                horizontalLineTo(9.55801f)
                curveTo(9.79301f, 11.28f, 9.91402f, 11.222f, 10.035f, 11.101f)
                curveTo(10.155f, 10.981f, 10.212f, 10.803f, 10.212f, 10.511f)
                verticalLineTo(9.50105f)
                curveTo(10.212f, 9.26705f, 10.156f, 9.02505f, 10.092f, 8.91105f)
                curveTo(10.0166f, 8.83148f, 9.92472f, 8.76926f, 9.82285f, 8.72868f)
                curveTo(9.72098f, 8.68811f, 9.61151f, 8.67015f, 9.50202f, 8.67604f)
                horizontalLineTo(8.37701f)
                curveTo(8.25601f, 8.67604f, 8.14201f, 8.67605f, 8.07801f, 8.73305f)
                curveTo(8.02101f, 8.85405f, 8.02101f, 8.91105f, 8.02101f, 9.08905f)
                curveTo(8.02101f, 9.20905f, 8.02101f, 9.32404f, 8.07801f, 9.38804f)
                curveTo(8.13501f, 9.44404f, 8.25601f, 9.50804f, 8.37701f, 9.50804f)
                horizontalLineTo(9.26602f)
                curveTo(9.32302f, 9.50804f, 9.38601f, 9.50804f, 9.38601f, 9.56504f)
                verticalLineTo(10.042f)
                curveTo(9.38601f, 10.162f, 9.38601f, 10.22f, 9.33001f, 10.22f)
                curveTo(9.33001f, 10.22f, 9.27301f, 10.276f, 9.20901f, 10.276f)
                horizontalLineTo(8.73201f)
                curveTo(8.61201f, 10.276f, 8.55501f, 10.276f, 8.43401f, 10.333f)
                curveTo(8.37701f, 10.333f, 8.31301f, 10.39f, 8.31301f, 10.39f)
                curveTo(8.25085f, 10.4551f, 8.20882f, 10.5367f, 8.19201f, 10.625f)
                curveTo(8.19201f, 10.745f, 8.13501f, 10.86f, 8.13501f, 10.98f)
                lineTo(8.01501f, 11.99f)
                verticalLineTo(12.403f)
                curveTo(8.01501f, 12.523f, 8.07101f, 12.58f, 8.13501f, 12.637f)
                curveTo(8.19901f, 12.694f, 8.25501f, 12.694f, 8.37001f, 12.758f)
                horizontalLineTo(9.31501f)
                curveTo(9.37201f, 12.758f, 9.43601f, 12.758f, 9.43601f, 12.815f)
                curveTo(9.43601f, 12.872f, 9.49301f, 12.936f, 9.49301f, 13.05f)
                curveTo(9.49301f, 13.348f, 9.49301f, 13.64f, 9.43601f, 13.818f)
                curveTo(9.44301f, 13.946f, 9.38701f, 14.124f, 9.32401f, 14.188f)
                close()
                // This outline begins at the top of the round lobe, (17.444, 11.756). It sweeps
                // left and down to (14.422, 13.476), then follows straight and curved edges
                // between x 10.27 and 14.66. From (14.067, 14.188) it curves around the lobe
                // through (17.444, 18.81) and (21.0, 15.254) back to the start. That makes x =
                // 21.0 and y = 18.81 the rightmost and lowest points of this path.
                moveTo(17.444f, 11.756f)
                curveTo(16.8343f, 11.7554f, 16.2348f, 11.9137f, 15.7049f, 12.2153f)
                curveTo(15.175f, 12.5169f, 14.7328f, 12.9514f, 14.422f, 13.476f)
                horizontalLineTo(12.943f)
                verticalLineTo(13.0f)
                horizontalLineTo(13.889f)
                curveTo(14.188f, 13.0f, 14.365f, 12.943f, 14.479f, 12.822f)
                curveTo(14.6f, 12.702f, 14.657f, 12.524f, 14.657f, 12.232f)
                verticalLineTo(9.97804f)
                curveTo(14.657f, 9.67904f, 14.6f, 9.50104f, 14.479f, 9.38804f)
                curveTo(14.359f, 9.26704f, 14.18f, 9.21004f, 13.889f, 9.21004f)
                curveTo(13.889f, 9.15304f, 13.946f, 9.15305f, 13.946f, 9.08905f)
                curveTo(13.889f, 9.08905f, 13.889f, 9.03204f, 13.889f, 9.03204f)
                curveTo(13.946f, 8.85404f, 14.009f, 8.73304f, 13.946f, 8.67604f)
                curveTo(13.946f, 8.55604f, 13.889f, 8.49905f, 13.768f, 8.37805f)
                curveTo(13.648f, 8.32105f, 13.533f, 8.32104f, 13.469f, 8.32104f)
                curveTo(13.349f, 8.37804f, 13.292f, 8.44105f, 13.171f, 8.62005f)
                curveTo(13.114f, 8.74005f, 13.05f, 8.79705f, 12.993f, 8.91805f)
                curveTo(12.936f, 9.03905f, 12.872f, 9.09605f, 12.815f, 9.21705f)
                horizontalLineTo(12.104f)
                curveTo(12.047f, 9.09605f, 11.984f, 8.98205f, 11.984f, 8.91805f)
                curveTo(11.926f, 8.79805f, 11.862f, 8.74005f, 11.805f, 8.62005f)
                curveTo(11.748f, 8.44205f, 11.628f, 8.38505f, 11.507f, 8.38505f)
                curveTo(11.386f, 8.38505f, 11.272f, 8.38505f, 11.151f, 8.50505f)
                curveTo(11.031f, 8.62705f, 10.973f, 8.68404f, 10.973f, 8.80504f)
                curveTo(10.973f, 8.92504f, 10.973f, 9.03904f, 11.094f, 9.16004f)
                lineTo(11.208f, 9.27405f)
                curveTo(10.973f, 9.27405f, 10.796f, 9.33105f, 10.675f, 9.45205f)
                curveTo(10.554f, 9.50805f, 10.497f, 9.75005f, 10.497f, 9.98505f)
                verticalLineTo(12.175f)
                curveTo(10.497f, 12.474f, 10.554f, 12.652f, 10.675f, 12.765f)
                curveTo(10.795f, 12.886f, 10.973f, 12.943f, 11.265f, 12.943f)
                horizontalLineTo(12.111f)
                verticalLineTo(13.42f)
                horizontalLineTo(10.746f)
                curveTo(10.568f, 13.42f, 10.447f, 13.42f, 10.39f, 13.476f)
                curveTo(10.333f, 13.533f, 10.27f, 13.597f, 10.27f, 13.776f)
                verticalLineTo(14.01f)
                curveTo(10.27f, 14.067f, 10.326f, 14.13f, 10.326f, 14.13f)
                curveTo(10.383f, 14.13f, 10.383f, 14.188f, 10.447f, 14.188f)
                horizontalLineTo(12.111f)
                verticalLineTo(14.956f)
                curveTo(12.111f, 15.133f, 12.168f, 15.254f, 12.232f, 15.311f)
                curveTo(12.289f, 15.368f, 12.41f, 15.432f, 12.531f, 15.432f)
                curveTo(12.708f, 15.432f, 12.829f, 15.375f, 12.886f, 15.312f)
                curveTo(12.943f, 15.254f, 12.943f, 15.133f, 12.943f, 14.956f)
                verticalLineTo(14.188f)
                horizontalLineTo(14.067f)
                curveTo(13.9493f, 14.5311f, 13.8892f, 14.8913f, 13.889f, 15.254f)
                curveTo(13.889f, 17.21f, 15.489f, 18.81f, 17.444f, 18.81f)
                curveTo(19.4f, 18.81f, 21.0f, 17.21f, 21.0f, 15.254f)
                curveTo(21.0f, 13.299f, 19.4f, 11.756f, 17.444f, 11.756f)
                close()
                // Four small closed rectangles follow, each about 0.77 to 0.83 wide and about 0.71
                // tall. Each is traced clockwise on screen: for example, at 146 the trace runs
                // right along y 11.4, down to 12.111, left, then up. Under the non-zero rule,
                // whether each one shows as a hole depends on its direction relative to the
                // outline that encloses it.
                moveTo(13.648f, 9.97804f)
                curveTo(13.705f, 9.97804f, 13.705f, 9.97805f, 13.705f, 10.035f)
                verticalLineTo(10.689f)
                horizontalLineTo(12.873f)
                verticalLineTo(9.97804f)
                horizontalLineTo(13.648f)
                close()
                moveTo(12.88f, 11.4f)
                horizontalLineTo(13.712f)
                verticalLineTo(12.111f)
                horizontalLineTo(12.944f)
                verticalLineTo(11.4f)
                horizontalLineTo(12.88f)
                close()
                moveTo(12.112f, 12.168f)
                horizontalLineTo(11.344f)
                verticalLineTo(11.457f)
                horizontalLineTo(12.112f)
                verticalLineTo(12.168f)
                close()
                moveTo(12.112f, 10.746f)
                horizontalLineTo(11.28f)
                verticalLineTo(10.035f)
                horizontalLineTo(12.112f)
                verticalLineTo(10.746f)
                close()
                // This inner loop runs bottom, left, top, right around (17.445, 15.311) with a
                // radius of about 2.37, for example 19.813 − 17.445 = 2.368. That is clockwise on
                // screen. The outer lobe traced at 134 to 137 runs left, bottom, right, top, which
                // is counter-clockwise. The two windings cancel inside, so this area is left
                // unfilled and the lobe shows as a ring about 1.2 units thick.
                moveTo(17.445f, 17.679f)
                curveTo(16.8176f, 17.6769f, 16.2165f, 17.4268f, 15.7729f, 16.9831f)
                curveTo(15.3293f, 16.5395f, 15.0791f, 15.9384f, 15.077f, 15.311f)
                curveTo(15.0791f, 14.6837f, 15.3293f, 14.0826f, 15.7729f, 13.6389f)
                curveTo(16.2165f, 13.1953f, 16.8176f, 12.9452f, 17.445f, 12.943f)
                curveTo(18.0724f, 12.9452f, 18.6735f, 13.1953f, 19.1171f, 13.6389f)
                curveTo(19.5607f, 14.0826f, 19.8109f, 14.6837f, 19.813f, 15.311f)
                curveTo(19.8109f, 15.9384f, 19.5607f, 16.5395f, 19.1171f, 16.9831f)
                curveTo(18.6735f, 17.4268f, 18.0724f, 17.6769f, 17.445f, 17.679f)
                close()
            }
            // This is a separate path, so its winding is computed independently of the first path.
            // Where the two overlap, black is simply painted twice.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f,
            ) {
                // One contour traces a frame whose walls are about 1.18 units thick, for example
                // 6.188 − 5.0 = 1.188. It runs left along the inner bottom edge at y 17.21, up the
                // inner left side, along the inner top, and down the inner right side to y 10.156.
                // It then crosses a rounded end to the outer edge and returns around the outside.
                moveTo(13.057f, 17.21f)
                horizontalLineTo(7.965f)
                curveTo(6.955f, 17.21f, 6.188f, 16.442f, 6.188f, 15.553f)
                verticalLineTo(8.19996f)
                curveTo(6.188f, 7.31096f, 6.956f, 6.54296f, 7.965f, 6.54296f)
                horizontalLineTo(15.076f)
                curveTo(16.086f, 6.54296f, 16.854f, 7.31096f, 16.854f, 8.19996f)
                verticalLineTo(10.156f)
                // These two curves form the rounded end of the frame's right wall. It is centred
                // near x 17.444 with a half-width of about 0.59 (17.444 − 16.854). The wall
                // therefore stops above the ring, whose top is at y 11.756.
                curveTo(16.854f, 10.511f, 17.089f, 10.746f, 17.444f, 10.746f)
                curveTo(17.8f, 10.746f, 18.034f, 10.511f, 18.034f, 10.156f)
                verticalLineTo(8.19996f)
                // This is the outer edge of the frame: x 18.034 on the right, y 5.356 at the top,
                // and x 5.0 on the left. It stays about 1.18 units outside the inner edge traced
                // above.
                curveTo(18.034f, 6.59996f, 16.734f, 5.35596f, 15.069f, 5.35596f)
                horizontalLineTo(7.96f)
                curveTo(6.3f, 5.35596f, 5.0f, 6.65596f, 5.0f, 8.19996f)
                verticalLineTo(15.546f)
                curveTo(5.0f, 17.146f, 6.301f, 18.39f, 7.965f, 18.39f)
                horizontalLineTo(13.064f)
                // This is the rounded end of the bottom wall, between x 13.064 and 13.654. Because
                // the right wall ends near y 10.75 and the bottom wall ends near x 13.65, the
                // lower-right corner is left open. The ring from the first path fills that corner,
                // spanning x 13.889 to 21.0 and y 11.756 to 18.81.
                curveTo(13.42f, 18.39f, 13.654f, 18.156f, 13.654f, 17.8f)
                curveTo(13.6529f, 17.6426f, 13.5895f, 17.4921f, 13.4776f, 17.3815f)
                curveTo(13.3656f, 17.2708f, 13.2144f, 17.2092f, 13.057f, 17.21f)
                close()
                // This is a diagonal bar with rounded ends. Its two straight edges are offset by
                // about (0.78, 0.78), giving a width of roughly 1.1. The four edge endpoints
                // average to (17.48, 15.32), which is almost the ring centre (17.445, 15.311). The
                // bar's ends reach about 2.8 units from that centre, past the ring's inner radius
                // of about 2.37.
                moveTo(15.439f, 17.36f)
                curveTo(15.3362f, 17.2556f, 15.2786f, 17.115f, 15.2786f, 16.9685f)
                curveTo(15.2786f, 16.822f, 15.3362f, 16.6813f, 15.439f, 16.577f)
                lineTo(18.739f, 13.277f)
                curveTo(18.8433f, 13.1745f, 18.9837f, 13.1171f, 19.13f, 13.1171f)
                curveTo(19.2763f, 13.1171f, 19.4167f, 13.1745f, 19.521f, 13.277f)
                curveTo(19.6238f, 13.3813f, 19.6814f, 13.522f, 19.6814f, 13.6685f)
                curveTo(19.6814f, 13.815f, 19.6238f, 13.9556f, 19.521f, 14.06f)
                lineTo(16.221f, 17.36f)
                curveTo(16.1167f, 17.4624f, 15.9763f, 17.5199f, 15.83f, 17.5199f)
                curveTo(15.6837f, 17.5199f, 15.5433f, 17.4624f, 15.439f, 17.36f)
                close()
            }
        }.build()

        // This returns the value stored just above; every later read takes the early return at 16
        // instead.
        return danmakuOffIcon!!
    }
