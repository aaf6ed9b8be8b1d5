/*
 * Collects path segments in a lazily allocated array that doubles as needed; build wraps that
 * array and count in a SegmentList without copying.
 */
package uri

/** Accumulates segments of a path. */
class PathSegmentsBuilder {
  private var segments: Array<String>? = null
  private var size = 0

  fun append(segment: String) {
    var segments: Array<String>? = this.segments
    if (segments == null) {
      segments = Array(4) { "" }
      this.segments = segments
    } else if (size + 1 == segments.size) {
      // Doubles before the last slot fills: the fourth append grows 4 slots to 8.
      val newSize: Int = segments.size * 2
      val newSegments: Array<String> = Array(newSize) { "" }
      segments.copyInto(newSegments)
      this.segments = newSegments
    }

    this.segments!![size++] = segment
  }

  fun build(): SegmentList = segments?.let { SegmentList(it, size) } ?: SegmentList.empty()
}
