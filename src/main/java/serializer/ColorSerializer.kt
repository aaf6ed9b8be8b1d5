/*
 * Encodes a Compose Color as a hex string and decodes one back, as a plain string in the output
 * format.
 */
package serializer

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.state.toHexString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A colour as the server writes it: "#RRGGBB" (opaque) or "#AARRGGBB", the "#" optional. */
object ColorSerializer : KSerializer<Color> {
    override val descriptor = PrimitiveSerialDescriptor("serializer.Color", PrimitiveKind.STRING)

    /**
     * Translucent colours go out as eight digits with alpha, e.g. 0x80FF0000 gives "#80FF0000";
     * opaque colours are written without alpha.
     */
    override fun serialize(encoder: Encoder, value: Color) =
        encoder.encodeString(
            if (value.alpha < 1f) "#%08X".format(value.toArgb()) else toHexString(value, withAlpha = false)
        )

    override fun deserialize(decoder: Decoder): Color {
        val hex = decoder.decodeString().removePrefix("#")
        val value = hex.toLong(16)
        // Six digits or fewer get full alpha, e.g. "FF8800" gives 0xFFFF8800. "F00" is not
        // expanded and gives 0xFF000F00. Empty or non-hex text throws NumberFormatException.
        return Color(if (hex.length <= 6) value or 0xFF000000 else value)
    }
}
