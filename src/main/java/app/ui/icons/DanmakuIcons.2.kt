package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.TertiaryTokens

/**
 * Every TertiaryTokens receiver shares this one value, because the getter never reads its
 * receiver. It is filled on first access and reused afterwards, so the path data is built once.
 */
private var cachedIcon: ImageVector? = null

val TertiaryTokens.DanmakuScroll: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level var after a null check, so both this line
        // and the final return need !!.
        if (cachedIcon != null) return cachedIcon!!

        cachedIcon = ImageVector.Builder(
            name = "DanmakuScrollingrSilent24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // 路径 1：外层圆角矩形
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The frame is a band 1.4 units wide, with its outer edge at 3.3 and its inner
                // edge at 4.7. It is left open at the lower right: the right side stops at y 9.5
                // and the bottom edge stops at x 11.7, so the badge drawn last does not overlap
                // it.
                moveTo(14f, 3.29984f)
                curveTo(15.3445f, 3.29984f, 16.1721f, 3.29208f, 16.8643f, 3.50199f)
                lineTo(17.1416f, 3.59574f)
                curveTo(18.5104f, 4.10574f, 19.5708f, 5.22738f, 19.998f, 6.63578f)
                lineTo(20.0664f, 6.90238f)
                curveTo(20.176f, 7.40647f, 20.1957f, 7.99747f, 20.1992f, 8.79984f)
                // This is a rounded end cap of radius 0.7 centred on (19.5, 8.8). It closes the
                // band where the right side stops.
                curveTo(20.2009f, 9.18651f, 19.8867f, 9.50004f, 19.5f, 9.50004f)
                curveTo(19.1134f, 9.50004f, 18.8003f, 9.18639f, 18.7979f, 8.79984f)
                curveTo(18.7932f, 7.99773f, 18.7748f, 7.55378f, 18.7021f, 7.21586f)
                lineTo(18.6582f, 7.04203f)
                curveTo(18.3583f, 6.05344f, 17.614f, 5.26646f, 16.6533f, 4.90824f)
                lineTo(16.458f, 4.84183f)
                curveTo(16.0146f, 4.70735f, 15.4464f, 4.70023f, 14f, 4.70023f)
                horizontalLineTo(10.4004f)
                curveTo(9.26891f, 4.70023f, 8.46193f, 4.70039f, 7.83008f, 4.75199f)
                curveTo(7.20647f, 4.80294f, 6.81462f, 4.90033f, 6.50195f, 5.05961f)
                curveTo(5.88104f, 5.37598f, 5.37595f, 5.88108f, 5.05957f, 6.50199f)
                curveTo(4.90029f, 6.81465f, 4.80291f, 7.20653f, 4.75195f, 7.83011f)
                curveTo(4.70035f, 8.46195f, 4.7002f, 9.26898f, 4.7002f, 10.4004f)
                verticalLineTo(13.0996f)
                curveTo(4.7002f, 14.2311f, 4.70036f, 15.0381f, 4.75195f, 15.67f)
                curveTo(4.8029f, 16.2935f, 4.9003f, 16.6854f, 5.05957f, 16.9981f)
                curveTo(5.37595f, 17.619f, 5.88103f, 18.1241f, 6.50195f, 18.4405f)
                lineTo(6.62305f, 18.4971f)
                curveTo(6.91602f, 18.6232f, 7.28428f, 18.7035f, 7.83008f, 18.7481f)
                curveTo(8.46193f, 18.7997f, 9.26891f, 18.7998f, 10.4004f, 18.7998f)
                horizontalLineTo(11.0f)
                lineTo(11.1406f, 18.8145f)
                // This is the second rounded end cap, centred on (11, 19.5), where the bottom edge
                // stops.
                curveTo(11.4598f, 18.8796f, 11.7002f, 19.1617f, 11.7002f, 19.5f)
                curveTo(11.7002f, 19.8384f, 11.4598f, 20.1205f, 11.1406f, 20.1856f)
                lineTo(11.0f, 20.2002f)
                horizontalLineTo(10.4004f)
                curveTo(9.29186f, 20.2002f, 8.41794f, 20.201f, 7.71582f, 20.1436f)
                curveTo(7.09421f, 20.0928f, 6.55991f, 19.9935f, 6.07227f, 19.7842f)
                lineTo(5.86621f, 19.6875f)
                curveTo(4.98196f, 19.2369f, 4.26308f, 18.5181f, 3.8125f, 17.6338f)
                curveTo(3.53587f, 17.0909f, 3.41448f, 16.4945f, 3.35645f, 15.7842f)
                curveTo(3.29909f, 15.0821f, 3.29981f, 14.2081f, 3.29981f, 13.0996f)
                verticalLineTo(10.4004f)
                curveTo(3.29981f, 9.29193f, 3.29908f, 8.41796f, 3.35645f, 7.71586f)
                curveTo(3.41448f, 7.00559f, 3.53586f, 6.40918f, 3.8125f, 5.86625f)
                curveTo(4.26309f, 4.98201f, 4.98196f, 4.26312f, 5.86621f, 3.81254f)
                curveTo(6.40915f, 3.5359f, 7.00554f, 3.41451f, 7.71582f, 3.35648f)
                curveTo(8.41794f, 3.29912f, 9.29186f, 3.29984f, 10.4004f, 3.29984f)
                horizontalLineTo(14f)
                close()
            }

            // 路径 2：下行短点
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {

                // Each dot and bar is a pill 1.4 units tall, the same as the frame width. This dot
                // spans x 7.8 to 9.2 around y 12.3.
                moveTo(8.64063f, 11.6143f)
                curveTo(8.95968f, 11.6794f, 9.20002f, 11.9616f, 9.2002f, 12.2998f)
                curveTo(9.2002f, 12.6383f, 8.9598f, 12.9203f, 8.64063f, 12.9854f)
                lineTo(8.5f, 13f)
                curveTo(8.11349f, 12.9999f, 7.79981f, 12.6864f, 7.79981f, 12.2998f)
                curveTo(7.8f, 11.9135f, 8.11361f, 11.5998f, 8.5f, 11.5996f)
                lineTo(8.64063f, 11.6143f)

                close()
            }

            // 路径 3：下行横线
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {

                // The lower bar spans x 10.3 to 13.95, so it is shorter than the upper bar. It
                // shares a centre line, y 12.3, with the dot to its left.
                moveTo(13.3906f, 11.6143f)
                curveTo(13.7097f, 11.6794f, 13.95f, 11.9616f, 13.9502f, 12.2998f)
                curveTo(13.9502f, 12.6383f, 13.7098f, 12.9203f, 13.3906f, 12.9854f)
                lineTo(13.25f, 13f)
                horizontalLineTo(11f)
                curveTo(10.6135f, 12.9999f, 10.2998f, 12.6864f, 10.2998f, 12.2998f)
                curveTo(10.3f, 11.9135f, 10.6136f, 11.5998f, 11f, 11.5996f)
                horizontalLineTo(13.25f)
                lineTo(13.3906f, 11.6143f)
                close()
            }

            // 路径 4：上行短点
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {

                // The upper row starts 0.75 to the left of the lower row: its dot spans x 7.05 to
                // 8.45 around y 9.7.
                moveTo(7.89063f, 9.01469f)
                curveTo(8.2098f, 9.07981f, 8.4502f, 9.36182f, 8.4502f, 9.70023f)
                curveTo(8.4502f, 10.0386f, 8.2098f, 10.3207f, 7.89063f, 10.3858f)
                lineTo(7.75f, 10.4004f)
                curveTo(7.3634f, 10.4004f, 7.04981f, 10.0868f, 7.04981f, 9.70023f)
                curveTo(7.04981f, 9.31363f, 7.3634f, 9.00004f, 7.75f, 9.00004f)
                lineTo(7.89063f, 9.01469f)
                close()

            }

            // 路径 5：上行横线
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {

                // The upper bar spans x 9.55 to 15.75 around y 9.7.
                moveTo(15.1904f, 9.01469f)
                curveTo(15.5096f, 9.07981f, 15.75f, 9.36182f, 15.75f, 9.70023f)
                curveTo(15.75f, 10.0386f, 15.5096f, 10.3207f, 15.1904f, 10.3858f)
                lineTo(15.0498f, 10.4004f)
                horizontalLineTo(10.25f)
                curveTo(9.8634f, 10.4004f, 9.54981f, 10.0868f, 9.54981f, 9.70023f)
                curveTo(9.54981f, 9.31363f, 9.8634f, 9.00004f, 10.25f, 9.00004f)
                horizontalLineTo(15.0498f)
                lineTo(15.1904f, 9.01469f)
                close()
            }

            // 右下角禁止标志
            path(
                fill = SolidColor(Color(0xFFFD7E98)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {

                // This is the outer circle, centred on (17.75, 16.75) with radius 4.75. It reaches
                // x 13 to 22.5 and y 12 to 21.5.
                moveTo(17.75f, 12f)
                curveTo(20.3734f, 12f, 22.5f, 14.1266f, 22.5f, 16.75f)
                curveTo(22.5f, 19.3734f, 20.3734f, 21.5f, 17.75f, 21.5f)
                curveTo(15.1266f, 21.5f, 13f, 19.3734f, 13f, 16.75f)
                curveTo(13f, 14.1266f, 15.1266f, 12f, 17.75f, 12f)
                close()
                // Under EvenOdd, this half-disc and the next one (radius about 3.35) lie inside
                // the outer circle and are left unfilled. That leaves a ring 1.4 wide. The strip
                // between their flat edges, also 1.4 wide, stays filled and forms the slash from
                // lower left to upper right.
                moveTo(15.9287f, 19.5605f)
                curveTo(16.4531f, 19.901f, 17.0781f, 20.0996f, 17.75f, 20.0996f)
                curveTo(19.6002f, 20.0996f, 21.0996f, 18.6002f, 21.0996f, 16.75f)
                curveTo(21.0996f, 16.0781f, 20.901f, 15.4531f, 20.5605f, 14.9287f)
                lineTo(15.9287f, 19.5605f)
                close()
                // This is the second half-disc. Its straight edge runs parallel to the first
                // one's, which keeps the slash an even width along its length.
                moveTo(17.75f, 13.4004f)
                curveTo(15.8998f, 13.4004f, 14.4004f, 14.8998f, 14.4004f, 16.75f)
                curveTo(14.4004f, 17.4214f, 14.5985f, 18.0462f, 14.9385f, 18.5703f)
                lineTo(19.5703f, 13.9385f)
                curveTo(19.0462f, 13.5985f, 18.4214f, 13.4004f, 17.75f, 13.4004f)
                close()
            }
        }.build()

        return cachedIcon!!
    }
