package app.protobuf

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Derives a new format from an existing one (Default if omitted) by running builderAction on a
 * builder seeded with its settings.
 */
@ExperimentalSerializationApi
fun copy(
    from: ProtobufFormat = ProtobufFormat.Default,
    builderAction: ProtobufFormatBuilder.() -> Unit
): ProtobufFormat = ProtobufFormatBuilder(from).apply(builderAction)
    .run { ProtobufFormatImpl(encodeDefaults, serializersModule) }
