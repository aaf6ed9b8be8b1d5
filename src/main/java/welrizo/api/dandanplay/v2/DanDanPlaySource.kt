package welrizo.api.dandanplay.v2

import dandanplay.CommentResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import welrizo.api.dandanplay.v2.model.SearchEpisodesResponse

/** One DanDanPlay API endpoint: its base URL (ending in "/") and the client that calls it. */
class DanDanPlaySource(val baseUrl: String, val client: HttpClient)

/** Searches the anime whose title matches [keyword], each with its episodes. */
suspend fun DanDanPlaySource.searchAnime(keyword: String): SearchEpisodesResponse =
    client.get(baseUrl + "api/v2/search/anime") { parameter("keyword", keyword) }.body()

/** Searches the episode numbered [episode] of the anime titled [anime]. */
suspend fun DanDanPlaySource.searchEpisode(anime: String, episode: String): SearchEpisodesResponse =
    client.get(baseUrl + "api/v2/search/episodes") {
        parameter("anime", anime)
        parameter("episode", episode)
    }.body()

/** The comments of an episode; [convert] asks for the simplified/traditional conversion. */
suspend fun DanDanPlaySource.getComments(episodeId: Int, withRelated: Boolean, convert: Int): CommentResponse =
    client.get(baseUrl + "api/v2/comment/$episodeId") {
        parameter("withRelated", withRelated)
        parameter("chConvert", convert)
    }.body()
