package top.calmetra.model

/**
 * No value field, so the entry name or ordinal is the only identifier.
 */
enum class MimeType {
    M3U8,
    Mp4,
    Unknown,
}
