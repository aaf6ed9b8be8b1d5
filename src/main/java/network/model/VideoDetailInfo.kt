/*
 * Holds one video's detail record as decoded by kotlinx.serialization, mapping each vod_-prefixed
 * JSON key to a shorter Kotlin property name. Alongside the text and count fields it carries the
 * list of play sources, the collection status and type, and an optional history entry.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.data.domain.CollectionStatus
import top.calmetra.network.model.CollectionType

/**
 * The serial name given below becomes this descriptor's name, even though it differs from the
 * declaring package. Only history has a default, so under kotlinx.serialization's normal rules a
 * payload missing any other key fails to decode, while a missing history key decodes to null.
 */
@Serializable
@SerialName("top.calmetra.network.model.VideoDetailInfo")
data class VideoDetailInfo(
    @SerialName("vod_id") val id: Int,
    @SerialName("type_id") val typeId: ULong,
    @SerialName("vod_name") val name: String,
    @SerialName("vod_sub") val subTitle: String,
    @SerialName("vod_tag") val tags: String,
    // Named `class` so that toString prints "class="; the getter is renamed to avoid clashing with getClass().
    @SerialName("vod_class") @get:JvmName("getClassName") val `class`: String,
    @SerialName("vod_pic") val pic: String,
    @SerialName("vod_actor") val actor: String,
    @SerialName("vod_director") val director: String,
    @SerialName("vod_writer") val writer: String,
    @SerialName("vod_blurb") val blurb: String,
    @SerialName("vod_remarks") val remarks: String,
    @SerialName("vod_total") val total: ULong,
    @SerialName("vod_weekday") val weekday: String,
    @SerialName("vod_area") val area: String,
    @SerialName("vod_year") val year: String,
    @SerialName("vod_version") val version: String,
    @SerialName("vod_hits") val vodHits: ULong,
    @SerialName("vod_hits_day") val hitsDay: ULong,
    @SerialName("vod_hits_week") val hitsWeek: ULong,
    @SerialName("vod_hits_month") val hitsMonth: ULong,
    @SerialName("vod_up") val up: ULong,
    @SerialName("vod_down") val down: ULong,
    @SerialName("vod_score") val score: Float,
    @SerialName("vod_score_all") val scoreAll: ULong,
    @SerialName("vod_score_num") val scoreNum: ULong,
    @SerialName("vod_time") val time: ULong,
    @SerialName("vod_time_hits") val timeHits: ULong,
    @SerialName("vod_content") val content: String,
    @SerialName("vod_play_from") val playFrom: List<PlayFrom>,
    @SerialName("collection") val collection: CollectionStatus,
    @SerialName("history") val history: HistoryItem? = null,
    @SerialName("collectionType") val collectionType: CollectionType,
)
