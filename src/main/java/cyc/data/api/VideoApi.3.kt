package cyc.data.api

import cyc.core.foundation.concurrent.AppDispatchers
import app.data.domain.CollectionStatus
import app.data.domain.PlaySource
import kotlinx.coroutines.withContext

object VideoApi {
    suspend fun syncLatestWatchHistories() {
        withContext(AppDispatchers.io) {
            Unit
        }
    }

    suspend fun syncWatchHistory(
        id: Int,
        episode: Int,
        key: String,
        source: PlaySource,
        position: Long,
        duration: Long
    ) = withContext(AppDispatchers.io) {
        // Always succeeds, and none of the arguments are read.
        Result.success(Unit)
    }

    suspend fun getEpisodes(id: Int, source: PlaySource) = withContext(AppDispatchers.io) {
        val episodes = linkedMapOf<Int, Episode>()
        // Episodes 1..4 go in ascending order, and linkedMapOf keeps that order when the map is
        // iterated.
        for (episode in 1..4) {
            // Each url is id-sourceKey-episode, so id 7, source key "a" and episode 2 give
            // "7-a-2".
            episodes[episode] = Episode(
                index = episode,
                name = "${episode}话",
                url = "$id-${source.key}-${episode}"
            )
        }
        // The first map of the pair is always empty. The second always holds the four episodes.
        Result.success(emptyMap<Int, CollectionEpisode>() to episodes)
    }

    suspend fun resolvePlayUrl(url: String) = withContext(AppDispatchers.io) {
        // Returns the input url unchanged, with an empty http map and chatId 0.
        Result.success(
            PlayResolved(
                url = url,
                http = HashMap<String, HashList<String>>(),
                chatId = 0
            )
        )
    }

    suspend fun changeCollectionStatus(id: Int, status: CollectionStatus) = withContext(
        AppDispatchers.io
    ) {
        Result.success(Unit)
    }

    suspend fun changeCollectionBatch(ids: Set<Int>, status: CollectionStatus, delete: Boolean) =
        withContext(AppDispatchers.io) {
            Result.success(Unit)
        }

    suspend fun getVideoDetail(id: Int) = withContext(AppDispatchers.io) {
        // view gets one entry per Platform key. If two entries share a key, associate keeps the
        // last one.
        Result.success(
            VideoDetail(
                id = id,
                name = "模拟番剧 $id",
                alias = "mock alias $id",
                tags = "mock-all-platform,mock-battery",
                sort = "20250401",
                score = "9.5",
                info = INFO_TEMPLATE,
                pic = "https://example.com/mock/$id.png",
                year = "2025",
                season = "first",
                view = Platform.entries.associate { it.key to EpisodePage(it.pageKey, 4) })
        )
    }

    suspend fun getRecommendedVideos(id: Int) = withContext(AppDispatchers.io) {
        // Always an empty list paired with false.
        Result.success(emptyList<Video>() to false)
    }

    private const val INFO_TEMPLATE = "template mock info"
}
