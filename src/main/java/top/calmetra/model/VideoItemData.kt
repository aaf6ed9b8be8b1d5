/*
 * Summarizes one video; desc and actor default to empty values.
 */
package top.calmetra.model

data class VideoItemData(
    val vodId: Int,
    val name: String,
    val imageUri: String,
    val remarks: String,
    val desc: String = "",
    val actor: List<String> = listOf(),
)
