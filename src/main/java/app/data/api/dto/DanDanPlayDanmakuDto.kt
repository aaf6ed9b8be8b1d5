/*
 * Bundles danmaku with the matched episode and the match status. empty gives no danmaku and no
 * episode for a given status.
 */
package app.data.api.dto

import app.data.domain.DanDanPlayEpisode
import app.data.domain.DanDanPlayMatchStatus
import app.data.domain.Danmaku

data class DanDanPlayDanmakuDto(
    val list: List<Danmaku>,
    val episode: DanDanPlayEpisode?,
    val status: DanDanPlayMatchStatus,
) {
    companion object {
        fun empty(status: DanDanPlayMatchStatus) = DanDanPlayDanmakuDto(emptyList(), null, status)
    }
}
