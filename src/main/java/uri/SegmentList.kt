/*
 * Read-only list over the first size entries of an array; get checks only the upper bound, so a
 * negative index reaches the array access itself.
 */
package uri

import java.util.RandomAccess

class SegmentList(
  private val segments: Array<String>?,
  override val size: Int,
) : AbstractList<String>(), RandomAccess {
  override operator fun get(index: Int): String {
    if (index >= size) throw IndexOutOfBoundsException("Index $index should be less than $size")
    return requireNotNull(segments)[index]
  }

  companion object Companion {
    private val EMPTY = SegmentList(null, 0)

    fun empty(): SegmentList = EMPTY
  }
}
