/*
 * Looks up stored DanDanPlay episode info for one episode index of a video.
 */
package cyc.data.api

import cyc.data.DataStores
import app.data.domain.VideoId

suspend fun getDanDanPlayEpisode(videoId: VideoId, episodeIndex: Int) =
    DataStores
        .getDanDanPlayStore()
        .getEpisodeInfo(videoId, episodeIndex)
