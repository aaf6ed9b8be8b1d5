/*
 * Loads one page of aggregated danmaku for a video episode. It reads the DanDanPlay enabled flag
 * and stored episode mapping from the store. Any thrown error becomes a failed Result.
 */
package cyc.data.api

import cyc.data.DataStores
import app.data.domain.AggregatedDanmaku
import app.data.domain.VideoId
import app.core.DebugFlags
import kotlinx.coroutines.coroutineScope

internal suspend fun loadAggregatedDanmaku(
    videoId: VideoId,
    episodeIndex: Int,
    page: Int,
    limit: Int,
    videoName: String
): Result<AggregatedDanmaku> {
    if (DebugFlags.isEnabled()) {
        DanmakuApi.debug("Loading danmaku for video $videoId episode $episodeIndex")
    }
    return runCatching {
        val danDanPlayEnabled = DataStores.danDanPlayStore.isEnabled(videoId)
        // This lookup runs on every call, whatever the page number or enabled flag.
        val mappedEpisode = DataStores.danDanPlayStore.getEpisodeInfo(videoId, episodeIndex)
        // DanDanPlay danmaku are only merged into the first page
        val canUseDanDanPlay = danDanPlayEnabled && page == 1
        // Example: page 2 with DanDanPlay enabled passes shouldLoadDanDanPlay false but
        // shouldEnableDanDanPlay true, and the stored mapping is still passed along.
        coroutineScope {
            DanmakuApi.loadDanmakuPage(
                page = page,
                videoId = videoId,
                episodeIndex = episodeIndex,
                limit = limit,
                shouldLoadDanDanPlay = canUseDanDanPlay,
                videoName = videoName,
                shouldEnableDanDanPlay = danDanPlayEnabled,
                cachedEpisodeForStatus = mappedEpisode
            )
        }
    }
}
