package app.protobuf

import kotlinx.serialization.modules.d_2

/**
 * Concrete format that copy builds, needed because ProtobufFormat is sealed.
 */
class ProtobufFormatImpl(encodeDefaults: Boolean, serializersModule: d_2) :
    ProtobufFormat(encodeDefaults, serializersModule)
