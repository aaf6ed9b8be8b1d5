/*
 * Immutable record of watch time, section index, player code and last play time.
 */
package top.calmetra.model

data class HistoryItemData(
    val watchTime: Long,
    val videoSectionIndex: Int,
    val playerCode: String,
    val lastPlayTime: Long
)
