/*
 * Maps lowercase color names to Compose colors, and formats a color as uppercase hex with an
 * optional prefix and optional leading alpha.
 */
package app.state

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Some names share one value, such as grey and gray, or aqua and cyan. Keys are exact lowercase
 * strings, so lookups are case-sensitive.
 */
val namedColors = hashMapOf(
    "black" to Color(0xFF000000),
    "darkgray" to Color(0xFF444444),
    "gray" to Color(0xFF888888),
    "lightgray" to Color(0xFFCCCCCC),
    "white" to Color(0xFFFFFFFF),
    "red" to Color(0xFFFF0000),
    "green" to Color(0xFF008000),
    "blue" to Color(0xFF0000FF),
    "yellow" to Color(0xFFFFFF00),
    "cyan" to Color(0xFF00FFFF),
    "magenta" to Color(0xFFFF00FF),
    "aqua" to Color(0xFF00FFFF),
    "fuchsia" to Color(0xFFFF00FF),
    "darkgrey" to Color(0xFF444444),
    "grey" to Color(0xFF888888),
    "lightgrey" to Color(0xFFCCCCCC),
    "lime" to Color(0xFF00FF00),
    "maroon" to Color(0xFF800000),
    "navy" to Color(0xFF000080),
    "olive" to Color(0xFF808000),
    "purple" to Color(0xFF800080),
    "silver" to Color(0xFFC0C0C0),
    "teal" to Color(0xFF008080),
)

fun toHexString(color: Color,
                prefix: String? = "#",
                withAlpha: Boolean = true): String {
    // toArgb packs alpha, red, green and blue from the high byte down. For example, 0xFF008080
    // gives a=255, r=0, g=128, b=128, which formats as #FF008080, or as 008080 with a null prefix
    // and no alpha.
    val argb = color.toArgb()
    val a = (argb shr 24) and 0xff
    val r = (argb shr 16) and 0xff
    val g = (argb shr 8) and 0xff
    val b = argb and 0xff
    val sb = StringBuilder()
    if (prefix != null) sb.append(prefix)
    if (withAlpha) sb.append(toHexByte(a))
    sb.append(toHexByte(r))
    sb.append(toHexByte(g))
    sb.append(toHexByte(b))
    return sb.toString()
}

fun toHexByte(value: Int): String {
    // For example, 10 becomes "a", is padded to "0a", then uppercased to "0A".
    return value.toString(16).padStart(2, '0').uppercase()
}
