/*
 * Finds one DanDanPlay episode for a video name and zero-based episode index and caches it in
 * danDanPlayStore. If the search is too broad or finds nothing, it calls markUpdated for that
 * video and index and returns null. Exceptions from the search are not caught here.
 */
package cyc.data.api

import cyc.data.danDanPlayStore
import app.data.domain.DanDanPlayEpisode
import app.data.domain.VideoId
import welrizo.api.dandanplay.v2.searchEpisode
import dandanplay.DanDanPlayApi
import app.core.DebugFlags

internal class SearchDanDanPlayEpisodeBlock(
    private val videoName: String,
    private val episodeIndex: Int,
    private val videoId: VideoId
) {
    suspend operator fun invoke() : DanDanPlayEpisode? {
        if (DebugFlags.isEnabled()) {
            DanmakuApi.debug("Searching DanDanPlay episode for: $videoName episode ${episodeIndex + 1}")
        }

        // The API takes a one-based episode number as text, so index 0 is sent as "1".
        val response = DanDanPlayApi.DanDanPlaySource.searchEpisode(videoName, (episodeIndex + 1).toString())

        if (response.hasMore) {
            DanmakuApi.warn("DanDanPlay search returned too many results, skipping")
            danDanPlayStore.markUpdated(videoId, episodeIndex)
            return null
        }

        val firstAnime = response.animes.firstOrNull()
        val firstEpisode = firstAnime?.episodes?.firstOrNull()

        if (firstEpisode == null) {
            DanmakuApi.warn("No matching episode found in DanDanPlay")
            danDanPlayStore.markUpdated(videoId, episodeIndex)
            return null
        }

        // first() cannot throw here, because a non-null firstEpisode means a first anime exists;
        // only that top result is used.
        val anime = response.animes.first()
        val epInfo = DanDanPlayEpisode(
            animeId = anime.animeId,
            animeTitle = anime.animeTitle,
            episodeId = firstEpisode.episodeId,
            episodeTitle = firstEpisode.episodeTitle,
            type = anime.type.name,
            typeDescription = anime.typeDescription
        )

        // The episode is stored before it is returned, keyed by the same video and index passed to
        // markUpdated on the null paths.
        danDanPlayStore.saveEpisode(videoId, episodeIndex, epInfo)

        if (DebugFlags.isEnabled()) {
            DanmakuApi.debug("Cached DanDanPlay episode: ${firstEpisode.episodeId}")
        }

        return epInfo
    }
}
