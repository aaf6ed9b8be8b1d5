/*
 * Models a serialized response carrying a status code, message, collection entries and a total
 * count; each entry maps snake_case keys such as user_id and collect_type onto its fields through
 * SerialName.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import top.calmetra.network.model.CollectionType

@Serializable
data class CollectionResult(
    val code: Int,
    val msg: String,
    val data: List<CollectionInfo>,
    val total: Long
) {
    /**
     * The JSON key class is a Kotlin keyword, so its property is declared with backticks.
     */
    @Serializable
    data class CollectionInfo(
        val id: Int,
        @SerialName("user_id")
        val userId: Int,
        @SerialName("vod_id")
        val videoId: Int,
        @SerialName("create_time")
        val createTime: Long,
        val name: String,
        val pic: String,
        val area: String,
        val year: String,
        val remarks: String,
        val actor: String,
        @SerialName("class")
        val `class`: String,
        @SerialName("collect_type")
        val collectType: CollectionType
    )
}
