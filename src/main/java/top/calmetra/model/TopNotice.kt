/*
 * Immutable notice record with title, intro, body content, a Long creation time and an isTop flag.
 */
package top.calmetra.model

data class TopNotice(
    val id: Int,
    val title: String,
    val intro: String,
    val content: String,
    val createTime: Long,
    val isTop: Boolean
)
