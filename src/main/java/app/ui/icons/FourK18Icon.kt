/*
 * Supplies an 18×12 dp vector icon as an extension property on TertiaryTokens. The icon is built
 * on first access and then returned from a file-private cache. Two paths are drawn in order over
 * the same 18×12 viewport. The first is a gradient-filled pair of closed outlines. The second is a
 * thin translucent white stroke that traces each outline 0.25 units inside its edge. The getter
 * never reads the receiver, so once the cache is set every TertiaryTokens instance yields the same
 * ImageVector object. Changing the artwork means editing both paths together, because the stroke
 * path's coordinates are inset copies of the fill path's.
 */
package app.ui.icons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.TertiaryTokens

/**
 * Holds the built vector after the first getter call. As a private top-level property it is scoped
 * to this file, so the same-named cache in each other icon file is a separate variable.
 */
private var cache: ImageVector? = null

/**
 * Declared as an extension on TertiaryTokens so callers reach it through that receiver, though the
 * body uses only this file's cache and no member of the receiver.
 */
public val TertiaryTokens.FourK18: ImageVector
        get() {
                // Once a vector has been stored it is returned as is, so the path data below is
                // built only while cache is still null.
                if (cache != null) return cache!!
                // Default size equals the viewport, so one viewport unit is one dp at default
                // size; drawn at 36×24 dp, each unit becomes 2 dp and every coordinate below
                // scales by that factor.
                cache = ImageVector.Builder(
                        name = "FourK18",
                        defaultWidth = 18.0.dp,
                        defaultHeight = 12.0.dp,
                        viewportWidth = 18f,
                        viewportHeight = 12f
                ).apply {
                        // Filled and unstroked (stroke null, width 0, so the cap, join and miter
                        // values draw nothing). The gradient runs from (-0.28096, 1.10626) to
                        // (18.6583, 10.3848) in viewport units, and a point takes its color from
                        // its projection onto that vector. The midpoint (9.18867, 5.74553) sits at
                        // fraction 0.5, halfway between the stops. A point such as (0, 0.5)
                        // projects just before the start and, under the default clamp tiling,
                        // takes the first stop's color.
                        path(
                                fill = Brush.linearGradient(
    	            colorStops = arrayOf(
		                0.0f to Color(0xFFFFE29E),
		                1.0f to Color(0xFFE36338),
    	        ),
    	        start = Offset(
		            x = -0.28096f,
		            y = 1.10626f
    	    ),
    	    end = Offset(
		            x = 18.6583f,
		            y = 10.3848f
    	    )
	        ),
                                stroke = null,
                                strokeLineWidth = 0.0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4.0f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // First closed outline. It begins on the inner edge of a
                                // full-height bar spanning x 4.55044 to 7.38261, climbs to the
                                // underside of a horizontal bar and runs left along it.
                                moveTo(x = 4.55044f, y = 10.1946f)
                                verticalLineTo(7.2999f)
                                // Short jog of about 0.1 to the left (4.55044 to 4.44971) with a
                                // 0.005 rise; the same offset reappears on the horizontal bar's
                                // top edge, where the path steps from 4.44971 back to 4.55044.
                                lineTo(x = 4.44971f, y = 7.30536f)
                                horizontalLineTo(x = 2.9329f)
                                // These two cubics round the lower-left corner of the shape,
                                // ending at (0, 4.60179) on the left edge; the horizontal bar's
                                // lower edge sits at y 7.30536.
                                curveTo(
		                        x1 = 2.15515f,
		                        y1 = 7.30536f,
		                        x2 = 1.40908f,
		                        y2 = 7.02036f,
		                        x3 = 0.85913f,
		                        y3 = 6.51341f
                                )
                                curveTo(
		                        x1 = 0.30918f,
		                        y1 = 6.00646f,
		                        x2 = 0.0f,
		                        y2 = 5.31872f,
		                        x3 = 0.0f,
		                        y3 = 4.60179f
                                )
                                verticalLineTo(1.80536f)
                                // Two cubics form the rounded top of the left bar, running from
                                // (0, 1.80536) up to (1.41609, 0.5) and down to (2.83217,
                                // 1.80536), which makes that bar 2.83217 wide; the right bar's top
                                // repeats this shape shifted by 4.55044.
                                curveTo(
		                        x1 = 0.0f,
		                        y1 = 1.08463f,
		                        x2 = 0.63422f,
		                        y2 = 0.5f,
		                        x3 = 1.41609f,
		                        y3 = 0.5f
                                )
                                curveTo(
		                        x1 = 2.19795f,
		                        y1 = 0.5f,
		                        x2 = 2.83217f,
		                        y2 = 1.08463f,
		                        x3 = 2.83217f,
		                        y3 = 1.80536f
                                )
                                verticalLineTo(4.60179f)
                                // Small cubics make the concave corner where the left bar's right
                                // edge meets the top of the horizontal bar, ending at (2.9329,
                                // 4.69464).
                                curveTo(
		                        x1 = 2.83217f,
		                        y1 = 4.62651f,
		                        x2 = 2.84283f,
		                        y2 = 4.64985f,
		                        x3 = 2.8618f,
		                        y3 = 4.66733f
                                )
                                curveTo(
		                        x1 = 2.88076f,
		                        y1 = 4.68481f,
		                        x2 = 2.90608f,
		                        y2 = 4.69464f,
		                        x3 = 2.9329f,
		                        y3 = 4.69464f
                                )
                                // The top edge of the horizontal bar, with the same 0.1 jog as its
                                // lower edge, before the path climbs the right bar's inner side.
                                horizontalLineTo(x = 4.44971f)
                                lineTo(x = 4.55044f, y = 4.69919f)
                                verticalLineTo(1.80536f)
                                curveTo(
		                        x1 = 4.55044f,
		                        y1 = 1.08463f,
		                        x2 = 5.18466f,
		                        y2 = 0.5f,
		                        x3 = 5.96652f,
		                        y3 = 0.5f
                                )
                                curveTo(
		                        x1 = 6.74839f,
		                        y1 = 0.5f,
		                        x2 = 7.38261f,
		                        y2 = 1.08463f,
		                        x3 = 7.38261f,
		                        y3 = 1.80536f
                                )
                                // The right bar's outer edge runs the full height down to y
                                // 10.1946; the next two cubics round the bottom to y 11.5 and
                                // return to the start point (4.55044, 10.1946), where close()
                                // seals the outline.
                                verticalLineTo(10.1946f)
                                curveTo(
		                        x1 = 7.38261f,
		                        y1 = 10.9154f,
		                        x2 = 6.74839f,
		                        y2 = 11.5f,
		                        x3 = 5.96652f,
		                        y3 = 11.5f
                                )
                                curveTo(
		                        x1 = 5.18466f,
		                        y1 = 11.5f,
		                        x2 = 4.55044f,
		                        y2 = 10.9154f,
		                        x3 = 4.55044f,
		                        y3 = 10.1946f
                                )
                                close()
                                // Second closed outline, separate from the first; it starts on the
                                // lower inner edge of a bar spanning x 10.6177 to 13.4499, the
                                // same 2.83 width as the other bars.
                                moveTo(x = 10.6177f, y = 10.1946f)
                                verticalLineTo(1.80536f)
                                // Same rounded top as the left bar, shifted right by 10.6177
                                // (1.41609 + 10.6177 = 12.0338).
                                curveTo(
		                        x1 = 10.6177f,
		                        y1 = 1.08463f,
		                        x2 = 11.2519f,
		                        y2 = 0.5f,
		                        x3 = 12.0338f,
		                        y3 = 0.5f
                                )
                                curveTo(
		                        x1 = 12.8156f,
		                        y1 = 0.5f,
		                        x2 = 13.4499f,
		                        y2 = 1.08463f,
		                        x3 = 13.4499f,
		                        y3 = 1.80536f
                                )
                                // The bar's right edge stops at y 3.78616, where the upper
                                // diagonal arm leaves it.
                                verticalLineTo(3.78616f)
                                // The upper arm's lower edge rises to (15.4061, 1.08168), a run of
                                // 1.956 for a rise of 2.704.
                                lineTo(x = 15.4061f, y = 1.08168f)
                                // Two cubics round the upper arm's tip, ending at (17.7623,
                                // 2.52905) on the arm's other edge.
                                curveTo(
		                        x1 = 15.8398f,
		                        y1 = 0.48206f,
		                        x2 = 16.7188f,
		                        y2 = 0.31977f,
		                        x3 = 17.3693f,
		                        y3 = 0.71938f
                                )
                                curveTo(
		                        x1 = 18.0198f,
		                        y1 = 1.11912f,
		                        x2 = 18.1958f,
		                        y2 = 1.92938f,
		                        x3 = 17.7623f,
		                        y3 = 2.52905f
                                )
                                // Both arms meet at (15.2521, 6.0), halfway down the 12-unit
                                // viewport height.
                                lineTo(x = 15.2521f, y = 6.0f)
                                // The lower arm mirrors the upper one about y = 6: 2.52905 pairs
                                // with 9.47095, 1.08168 with 10.9183 and 3.78616 with 8.21293, and
                                // each pair sums to about 12.
                                lineTo(x = 17.7623f, y = 9.47095f)
                                lineTo(x = 17.8364f, y = 9.58565f)
                                curveTo(
		                        x1 = 18.1719f,
		                        y1 = 10.1702f,
		                        x2 = 17.9791f,
		                        y2 = 10.9058f,
		                        x3 = 17.3693f,
		                        y3 = 11.2806f
                                )
                                curveTo(
		                        x1 = 16.7595f,
		                        y1 = 11.6552f,
		                        x2 = 15.9493f,
		                        y2 = 11.536f,
		                        x3 = 15.493f,
		                        y3 = 11.0257f
                                )
                                // The lower arm's upper edge runs back to the bar at (13.4499,
                                // 8.21293). The bar's right edge then descends to y 10.1946, and
                                // its bottom is rounded like the others before close().
                                lineTo(x = 15.4061f, y = 10.9183f)
                                lineTo(x = 13.4499f, y = 8.21293f)
                                verticalLineTo(10.1946f)
                                curveTo(
		                        x1 = 13.4499f,
		                        y1 = 10.9154f,
		                        x2 = 12.8156f,
		                        y2 = 11.5f,
		                        x3 = 12.0338f,
		                        y3 = 11.5f
                                )
                                curveTo(
		                        x1 = 11.2519f,
		                        y1 = 11.5f,
		                        x2 = 10.6177f,
		                        y2 = 10.9154f,
		                        x3 = 10.6177f,
		                        y3 = 10.1946f
                                )
                                close()
                        }
                        // Drawn after the first path, so it lies over it: an unfilled 0.5-wide
                        // white stroke at 20% alpha. Its outline sits 0.25 inside the fill edge;
                        // for example, the left bar's sides move from 0 and 2.83217 to 0.25 and
                        // 2.58203, and its top from 0.5 to 0.75. The stroke's 0.25 half-width
                        // therefore covers exactly the band from the fill edge to 0.5 inward.
                        path(
                                fill = null,
                                fillAlpha = 1.0f,
                                stroke = SolidColor(Color.White),
                                strokeAlpha = 0.2f,
                                strokeLineWidth = 0.5f,
                                strokeLineCap = StrokeCap.Round,
                                strokeLineJoin = StrokeJoin.Round,
                                strokeLineMiter = 4.0f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // The inset outline for the first shape begins at the top of the
                                // right bar rather than where the fill path starts; because
                                // close() joins the ends with a round join, the start point adds
                                // no cap.
                                moveTo(x = 5.9668f, y = 0.75f)
                                curveTo(
		                        x1 = 6.63001f,
		                        y1 = 0.75013f,
		                        x2 = 7.13281f,
		                        y2 = 1.24186f,
		                        x3 = 7.13281f,
		                        y3 = 1.80566f
                                )
                                verticalLineTo(10.1943f)
                                curveTo(
		                        x1 = 7.13281f,
		                        y1 = 10.7581f,
		                        x2 = 6.63001f,
		                        y2 = 11.2499f,
		                        x3 = 5.9668f,
		                        y3 = 11.25f
                                )
                                curveTo(
		                        x1 = 5.30345f,
		                        y1 = 11.25f,
		                        x2 = 4.80078f,
		                        y2 = 10.7582f,
		                        x3 = 4.80078f,
		                        y3 = 10.1943f
                                )
                                verticalLineTo(7.2998f)
                                // Where the fill outline has a sharp 0.1 jog, the inset outline
                                // turns from the right bar into the horizontal bar with two small
                                // cubics and then a short line to (4.43652, 7.05566), about 0.25
                                // above the fill's 7.30536.
                                curveTo(
		                        x1 = 4.80076f,
		                        y1 = 7.2312f,
		                        x2 = 4.77245f,
		                        y2 = 7.16535f,
		                        x3 = 4.72266f,
		                        y3 = 7.11816f
                                )
                                curveTo(
		                        x1 = 4.67287f,
		                        y1 = 7.071f,
		                        x2 = 4.60558f,
		                        y2 = 7.04616f,
		                        x3 = 4.53711f,
		                        y3 = 7.0498f
                                )
                                lineTo(x = 4.43652f, y = 7.05566f)
                                horizontalLineTo(x = 2.93262f)
                                // Inset copy of the rounded lower-left corner, ending at (0.25,
                                // 4.60156), 0.25 right of the fill's (0, 4.60179).
                                curveTo(
		                        x1 = 2.21503f,
		                        y1 = 7.0556f,
		                        x2 = 1.53007f,
		                        y2 = 6.79162f,
		                        x3 = 1.02832f,
		                        y3 = 6.3291f
                                )
                                curveTo(
		                        x1 = 0.52742f,
		                        y1 = 5.86718f,
		                        x2 = 0.25f,
		                        y2 = 5.24513f,
		                        x3 = 0.25f,
		                        y3 = 4.60156f
                                )
                                verticalLineTo(1.80566f)
                                curveTo(
		                        x1 = 0.25f,
		                        y1 = 1.2418f,
		                        x2 = 0.7527f,
		                        y2 = 0.75004f,
		                        x3 = 1.41602f,
		                        y3 = 0.75f
                                )
                                curveTo(
		                        x1 = 2.07936f,
		                        y1 = 0.75f,
		                        x2 = 2.58203f,
		                        y2 = 1.24178f,
		                        x3 = 2.58203f,
		                        y3 = 1.80566f
                                )
                                verticalLineTo(4.60156f)
                                // Inset concave corner at the left bar's base, ending at (2.93262,
                                // 4.94434), about 0.25 below the fill's 4.69464.
                                curveTo(
		                        x1 = 2.58203f,
		                        y1 = 4.70061f,
		                        x2 = 2.62547f,
		                        y2 = 4.78988f,
		                        x3 = 2.69238f,
		                        y3 = 4.85156f
                                )
                                curveTo(
		                        x1 = 2.75865f,
		                        y1 = 4.91254f,
		                        x2 = 2.84491f,
		                        y2 = 4.94427f,
		                        x3 = 2.93262f,
		                        y3 = 4.94434f
                                )
                                horizontalLineTo(x = 4.43848f)
                                lineTo(x = 4.53906f, y = 4.94922f)
                                // Two cubics turn from the top of the horizontal bar up into the
                                // right bar's inner side at x 4.80078, which is 4.55044 + 0.25.
                                curveTo(
		                        x1 = 4.60726f,
		                        y1 = 4.9523f,
		                        x2 = 4.67429f,
		                        y2 = 4.92705f,
		                        x3 = 4.72363f,
		                        y3 = 4.87988f
                                )
                                curveTo(
		                        x1 = 4.77282f,
		                        y1 = 4.83274f,
		                        x2 = 4.80077f,
		                        y2 = 4.76735f,
		                        x3 = 4.80078f,
		                        y3 = 4.69922f
                                )
                                verticalLineTo(1.80566f)
                                // Rounds the top-left of the right bar to (5.84375, 0.75586); the
                                // short line after it returns to the start point before close().
                                curveTo(
		                        x1 = 4.80078f,
		                        y1 = 1.27713f,
		                        x2 = 5.24213f,
		                        y2 = 0.81208f,
		                        x3 = 5.84375f,
		                        y3 = 0.75586f
                                )
                                lineTo(x = 5.9668f, y = 0.75f)
                                close()
                                // Inset outline for the second shape, started on the upper arm's
                                // lower edge at (15.6084, 1.22852), going round that tip first.
                                moveTo(x = 15.6084f, y = 1.22852f)
                                curveTo(
		                        x1 = 15.9616f,
		                        y1 = 0.74013f,
		                        x2 = 16.6936f,
		                        y2 = 0.59802f,
		                        x3 = 17.2383f,
		                        y3 = 0.93262f
                                )
                                curveTo(
		                        x1 = 17.772f,
		                        y1 = 1.26061f,
		                        x2 = 17.903f,
		                        y2 = 1.90772f,
		                        x3 = 17.5596f,
		                        y3 = 2.38281f
                                )
                                lineTo(x = 15.0498f, y = 5.85352f)
                                // At the vertex where the arms meet, this cubic runs from
                                // (15.0498, 5.85352) to (15.0498, 6.14648), pulled left to x
                                // 14.9866. It rounds a corner that the fill path draws as a sharp
                                // point at (15.2521, 6.0); 5.85352 + 6.14648 = 12 keeps it
                                // symmetric about y = 6.
                                curveTo(
		                        x1 = 14.9866f,
		                        y1 = 5.94095f,
		                        x2 = 14.9866f,
		                        y2 = 6.05905f,
		                        x3 = 15.0498f,
		                        y3 = 6.14648f
                                )
                                lineTo(x = 17.5596f, y = 9.61719f)
                                lineTo(x = 17.6211f, y = 9.71484f)
                                curveTo(
		                        x1 = 17.8824f,
		                        y1 = 10.1753f,
		                        x2 = 17.7377f,
		                        y2 = 10.7604f,
		                        x3 = 17.2383f,
		                        y3 = 11.0674f
                                )
                                curveTo(
		                        x1 = 16.7306f,
		                        y1 = 11.3793f,
		                        x2 = 16.057f,
		                        y2 = 11.2779f,
		                        x3 = 15.6826f,
		                        y3 = 10.8633f
                                )
                                lineTo(x = 15.6006f, y = 10.7607f)
                                lineTo(x = 13.6523f, y = 8.06641f)
                                // Two cubics round the join where the lower arm meets the bar,
                                // ending at (13.2002, 8.21289) on the bar's right side, about 0.25
                                // inside the fill's 13.4499.
                                curveTo(
		                        x1 = 13.5889f,
		                        y1 = 7.97869f,
		                        x2 = 13.4761f,
		                        y2 = 7.9414f,
		                        x3 = 13.373f,
		                        y3 = 7.97461f
                                )
                                curveTo(
		                        x1 = 13.2699f,
		                        y1 = 8.00799f,
		                        x2 = 13.2002f,
		                        y2 = 8.10449f,
		                        x3 = 13.2002f,
		                        y3 = 8.21289f
                                )
                                verticalLineTo(10.1943f)
                                curveTo(
		                        x1 = 13.2002f,
		                        y1 = 10.7581f,
		                        x2 = 12.6973f,
		                        y2 = 11.2498f,
		                        x3 = 12.0342f,
		                        y3 = 11.25f
                                )
                                curveTo(
		                        x1 = 11.3708f,
		                        y1 = 11.25f,
		                        x2 = 10.8682f,
		                        y2 = 10.7582f,
		                        x3 = 10.8682f,
		                        y3 = 10.1943f
                                )
                                // The bar's inner side at x 10.8682 (10.6177 + 0.25), followed by
                                // its rounded top up to (12.0342, 0.75).
                                verticalLineTo(1.80566f)
                                curveTo(
		                        x1 = 10.8682f,
		                        y1 = 1.27709f,
		                        x2 = 11.3094f,
		                        y2 = 0.81202f,
		                        x3 = 11.9111f,
		                        y3 = 0.75586f
                                )
                                lineTo(x = 12.0342f, y = 0.75f)
                                curveTo(
		                        x1 = 12.6973f,
		                        y1 = 0.7502f,
		                        x2 = 13.2002f,
		                        y2 = 1.24189f,
		                        x3 = 13.2002f,
		                        y3 = 1.80566f
                                )
                                verticalLineTo(3.78613f)
                                // Rounded join where the upper arm leaves the bar, the mirror
                                // about y = 6 of the lower one (3.78613 + 8.21289 ≈ 12).
                                curveTo(
		                        x1 = 13.2002f,
		                        y1 = 3.89454f,
		                        x2 = 13.2699f,
		                        y2 = 3.99102f,
		                        x3 = 13.373f,
		                        y3 = 4.02441f
                                )
                                curveTo(
		                        x1 = 13.4761f,
		                        y1 = 4.05764f,
		                        x2 = 13.5889f,
		                        y2 = 4.02037f,
		                        x3 = 13.6523f,
		                        y3 = 3.93262f
                                )
                                // The upper arm's edge returns to the start point, and close()
                                // joins it there with a round join.
                                lineTo(x = 15.6084f, y = 1.22852f)
                                close()
                        }
                }.build()

                // On the first call this returns the vector assigned just above; later calls leave
                // through the early return.
                return cache!!
        }
