/*
 * Immutable holder for one index section and its videos, with moreReqType decoded from an Int
 * code.
 */
package top.calmetra.model

data class IndexVideoInner(
    val id: Int,
    val name: String,
    val typeId: Int,
    val moreReqType: ReqType,
    val videoList: List<VideoItemData>,
) {
    enum class ReqType(val value: Int) {
        None(0), Video(1), List(2);

        companion object {
            /**
             * Uses first, so a code with no entry throws NoSuchElementException: findByValue(2)
             * gives List, while findByValue(3) throws.
             */
            fun findByValue(value: Int) = entries.first { it.value == value }
        }
    }
}
