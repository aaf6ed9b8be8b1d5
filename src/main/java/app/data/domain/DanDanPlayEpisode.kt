package app.data.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * DanDanPlay 单集信息
 */
@Serializable
@Immutable
data class DanDanPlayEpisode(
    val animeId: Int,
    val animeTitle: String,
    val episodeId: Int,
    val episodeTitle: String,
    val type: String,
    val typeDescription: String
)
