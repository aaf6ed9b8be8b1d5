/*
 * Immutable entry of index, name, url string and the needParse flag.
 */
package top.calmetra.model

data class VideoUrl(
    val index: Int,
    val name: String,
    val url: String,
    val needParse: Boolean
)
