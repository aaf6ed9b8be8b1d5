/*
 * Stores which DanDanPlay episode a video's episode index maps to, logging when debug flags are
 * on. Any exception from logging or the store becomes a failed Result.
 */
package cyc.data.api

import cyc.data.DataStores
import app.data.domain.DanDanPlayEpisode
import app.data.domain.VideoId
import app.core.DebugFlags

internal suspend fun saveDanDanPlayEpisodeMapping(
    videoId: VideoId,
    episodeIndex: Int,
    episode: DanDanPlayEpisode
): Result<Unit> {
    return runCatching {
        if (DebugFlags.isEnabled()) {
            DanmakuApi.debug(
                "Saving DanDanPlay episode mapping: videoId=$videoId, episodeIndex=$episodeIndex, episodeId=${episode.episodeId}"
            )
        }
        DataStores.danDanPlayStore.saveEpisode(videoId, episodeIndex, episode)
    }
}
