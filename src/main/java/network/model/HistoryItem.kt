/*
 * Maps one play-history record from JSON, renaming each snake_case key to a camelCase property,
 * with the play position, total length and section index and name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName fixes the type name used by the serializer, independent of this
 * class's package.
 */
@Serializable
@SerialName("top.calmetra.network.model.HistoryItem")
data class HistoryItem(
	//播放历史记录ID
	@SerialName("id")
	val id: Int,
	//视频ID
	@SerialName("vod_id")
	val vodId: Int,
	//最后播放时间
	@SerialName("last_play_time")
	val lastPlayTime: Long,
	//播放位置
	@SerialName("watch_time")
	val watchTime: Long,
	//影片总长度
	@SerialName("total_time")
	val totalTime: Long,
	//视频集名称
	@SerialName("video_section_name")
	val videoSectionName: String,
	//视频集索引
	@SerialName("video_section_index")
	val videoSectionIndex: Int,
	//使用的播放器标识
	@SerialName("player_code")
	val playerCode: String,
	@SerialName("name")
	val vodName: String,
	@SerialName("pic")
	val vodPic: String
)
