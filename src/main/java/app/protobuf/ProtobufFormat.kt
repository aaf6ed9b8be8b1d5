/*
 * Encodes values to protobuf bytes and decodes bytes back, using the encodeDefaults flag and
 * serializers module held by the format. Encoding wraps a fresh output buffer in an encoder built
 * for the serializer's descriptor; decoding wraps the given byte array the same way.
 */
package app.protobuf

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.d_2
import kotlinx.serialization.modules.f
import kotlinx.serialization.protobuf.internal.ProtobufDecoder
import kotlinx.serialization.protobuf.internal.p
import kotlinx.serialization.protobuf.internal.q
import kotlinx.serialization.protobuf.internal.t

@OptIn(ExperimentalSerializationApi::class)
sealed class ProtobufFormat(val encodeDefaults: Boolean, override val serializersModule: d_2) :
    g8.a_2 {
    override fun <T>a(serializer: SerializationStrategy<T>, value: T): ByteArray {
        val output = kotlinx.serialization.protobuf.internal.b_2()
        val encoder = p(this, t(output), serializer.descriptor)
        encoder.encodeSerializableValue(serializer, value)
        // The buffer is read only after encodeSerializableValue returns, because the encoder
        // writes into it.
        return output.f()
    }

    override fun <T> c(deserializer: g8.b_2<T>, bytes: ByteArray): T {
        val input = kotlinx.serialization.protobuf.internal.a_2(bytes)
        val decoder = ProtobufDecoder(this,
            q(input), deserializer.descriptor)
        return decoder.decodeSerializableValue(deserializer)
    }

    /**
     * Default has encodeDefaults false, and copy starts from it when no format is passed.
     */
    companion object Default : ProtobufFormat(false, f.a())
}
