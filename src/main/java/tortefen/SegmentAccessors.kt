/*
 * Holds singleton segment accessors. The reader gets one byte at an index, and the writer stores
 * one to four bytes starting at an index. Each forwards to a matching Segment method, and the
 * fallback reader reuses the shared reader.
 */
package tortefen

import kotlinx.io.Segment

/**
 * Shared segment readers and writer.
 */
internal val reader: SegmentReader = object : SegmentReader {
    override fun read(segment: Segment, index: Int): Byte = segment.k(index)
}

internal val writer: SegmentWriter = object : SegmentWriter {
    override fun write1(segment: Segment, index: Int, a: Byte) {
        segment.w(index, a)
    }

    override fun write2(segment: Segment, index: Int, a: Byte, b: Byte) {
        segment.x(index, a, b)
    }

    override fun write3(segment: Segment, index: Int, a: Byte, b: Byte, c: Byte) {
        segment.y(index, a, b, c)
    }

    override fun write4(segment: Segment, index: Int, a: Byte, b: Byte, c: Byte, d: Byte) {
        segment.z(index, a, b, c, d)
    }
}

// Delegates to the shared reader.
internal val fallbackReader: FallbackSegmentReader = object : FallbackSegmentReader {
    override fun read(segment: Segment, index: Int): Byte = reader.read(segment, index)
}
