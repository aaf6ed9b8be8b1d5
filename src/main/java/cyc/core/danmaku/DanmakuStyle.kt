package cyc.core.danmaku

import androidx.compose.ui.graphics.Color

/**
 * The colours offered when sending a danmaku. The first, white, is the plain colour that the
 * colour filter (TextColorFilter2) lets through.
 */
object DanmakuStyle {
    val presetColors: List<Color> = listOf(
        Color(0xFFFFFFFF),
        Color(0xFFFE0302),
        Color(0xFFFF7204),
        Color(0xFFFFD302),
        Color(0xFF00CD00),
        Color(0xFF00A0FF),
        Color(0xFF4266BE),
        Color(0xFFCC0273),
    )
}
