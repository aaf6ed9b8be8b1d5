package cyc.data.api

import app.data.api.dto.DanDanPlayDanmakuDto
import app.data.domain.AggregatedDanmaku
import app.data.domain.DanDanPlayEpisode
import app.data.domain.DanDanPlayMatchStatus
import app.data.domain.VideoId
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.core.DebugFlags
import kotlin.math.max

/**
 * 加载指定页的弹幕（包括弹弹 play）
 *
 * @param page 页码
 * @param videoId 视频 ID
 * @param episodeIndex 剧集索引
 * @param limit 每页数量
 * @param shouldLoadDanDanPlay 是否需要从 danDanPlay 加载弹幕
 * @return AggregatedDanmaku 聚合弹幕数据
 */
internal suspend fun DanmakuApi.loadDanmakuPage(
    page: Int,
    videoId: VideoId,
    episodeIndex: Int,
    limit: Int,
    shouldLoadDanDanPlay: Boolean,
    videoName: String,
    shouldEnableDanDanPlay: Boolean,
    cachedEpisodeForStatus: DanDanPlayEpisode?
): AggregatedDanmaku = coroutineScope {
    // 并行加载：服务器弹幕与 DanDanPlay（或返回从缓存的弹弹 play 弹幕）
    val serverTask = async { loadLocalDanmaku(videoId, episodeIndex, page, limit) }
    // Order matters: an explicit load request wins even when DanDanPlay is disabled. Otherwise a
    // cached episode reports Matched with an empty list, and no fetch is made.
    val dandanTask = async {
        if (shouldLoadDanDanPlay) {
            loadDanDanPlayDanmaku(videoId, episodeIndex, videoName)
        } else if (!shouldEnableDanDanPlay) {
            DanDanPlayDanmakuDto.empty(DanDanPlayMatchStatus.Disabled)
        } else if (cachedEpisodeForStatus != null) {
            DanDanPlayDanmakuDto(
                list = emptyList(),
                episode = cachedEpisodeForStatus,
                status = DanDanPlayMatchStatus.Matched
            )
        } else {
            DanDanPlayDanmakuDto.empty(DanDanPlayMatchStatus.NotMatched)
        }
    }

    // Both tasks run in this coroutineScope, so if either throws, the other is cancelled and the
    // error propagates.
    val serverResult = serverTask.await()
    val dandanDto = dandanTask.await()

    // The total is never below the items actually returned; a reported total of 0 with 20 items
    // gives 20. serverPageSize and serverPage come from the server result, not from the arguments.
    val aggregated = AggregatedDanmaku(
        serverItems = serverResult.items,
        dandanPlayItems = dandanDto.list,
        dandanPlayEpisode = dandanDto.episode,
        serverTotalCount = max(serverResult.totalCount, serverResult.items.size),
        serverPage = serverResult.page,
        serverPageSize = serverResult.limit,
        serverHasMore = serverResult.hasMore,
        dandanPlayStatus = dandanDto.status
    )

    if (DebugFlags.isEnabled()) {
        debug("Loaded page $page: serverLoaded=${aggregated.serverItems.size}/${aggregated.serverTotalCount}, dandanPlay=${aggregated.dandanPlayItems.size}")
    }

    aggregated
}
