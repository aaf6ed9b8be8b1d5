package app.protobuf

/**
 * Holds editable copies of a format's two settings for copy's builder action.
 */
class ProtobufFormatBuilder(proto: ProtobufFormat) {
    var encodeDefaults = proto.encodeDefaults
    var serializersModule = proto.serializersModule
}
