package app.data.domain

import kotlinx.serialization.Serializable

/**
 * 表示视频的一个播放源，可能包含多个剧集。
 *
 * @property code 源的标识。
 * @property name 源的显示名称。
 * @property episodeCount 源中剧集的数量。
 */
@Serializable
data class PlaySource(
    val sourceCode: String,
    val name: String,
    val episodeCount: Int,
)
