/*
 * Kotlin-io extensions on Json: decoding wraps the Source in a SourceJsonReader, encoding wraps
 * the Sink in a SinkJsonWriter, and both hand the work to k0_2.
 */
package jsonstream

import app.json.stream.SinkJsonWriter
import app.json.stream.SourceJsonReader
import jsonmodel.Json
import kotlinx.io.Sink
import kotlinx.io.Source
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.internal.k0_2

fun <T> Json.decodeFromSource(
    deserializer: DeserializationStrategy<T>,
    source: Source
): T {

    val reader = SourceJsonReader(source)

    return k0_2.a(this, deserializer, reader)

}

fun <T> Json.encodeToSink(
    serializer: SerializationStrategy<T>,
    value: T,
    sink: Sink
) {
    val writer = SinkJsonWriter(sink)

    // Flushing in finally pushes buffered output to the sink even when encoding throws.
    try {
        k0_2.c(this, writer, serializer, value)
    } finally {
        writer.flush()
    }
}
