/*
 * Searches DanDanPlay by anime name and turns each hit into a DanDanPlayAnime whose episodes
 * repeat the parent's id, title and type. Everything runs inside runCatching. Exceptions are
 * logged and come back as a failed Result. An empty name or an over-broad search gives a
 * successful empty list.
 */
package cyc.data.api

import app.data.domain.DanDanPlayAnime
import app.data.domain.DanDanPlayEpisode
import welrizo.api.dandanplay.v2.searchAnime
import dandanplay.DanDanPlayApi
import app.core.DebugFlags

internal class SearchDanDanPlayAnimeBlock(private val animeName: String) {
    suspend operator fun invoke(): Result<List<DanDanPlayAnime>> {

        val result = runCatching {
            // An empty name skips the request and succeeds with no results.
            if (animeName.isEmpty()) return@runCatching emptyList()

            if (DebugFlags.isEnabled()) {
                DanmakuApi.debug("Searching DanDanPlay anime: $animeName")
            }

            val response = DanDanPlayApi.DanDanPlaySource.searchAnime(animeName)

            // When the service flags more results, the whole response is dropped rather than
            // returned in part.
            if (response.hasMore) {
                DanmakuApi.warn("DanDanPlay search returned too many results for: $animeName")
                return@runCatching emptyList()
            }

            response.animes.map { anime ->
                val episodes = anime.episodes.map { episode ->
                    DanDanPlayEpisode(
                        animeId = anime.animeId,
                        animeTitle = anime.animeTitle,
                        episodeId = episode.episodeId,
                        episodeTitle = episode.episodeTitle,
                        type = anime.type.name,
                        typeDescription = anime.typeDescription
                    )
                }
                DanDanPlayAnime(
                    animeId = anime.animeId,
                    animeTitle = anime.animeTitle,
                    type = anime.type.name,
                    typeDescription = anime.typeDescription,
                    episodes = episodes
                )
            }
        }

        result.onFailure { e ->
            DanmakuApi.warn("Failed to search DanDanPlay anime: $animeName", e)
        }

        return result
    }
}
