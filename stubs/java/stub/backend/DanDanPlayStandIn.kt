/*
 * Stand-in for DanDanPlay's open API (v2), the third-party danmaku service the player calls through
 * DanDanPlayApi/ApiEndpoint. BackendServer serves it under its own path prefix ("dandanplay/"), so
 * its base URL is BackendServer.danDanPlayBaseUrl(). It answers the three calls the app makes
 * (search anime, search episodes, comments of an episode; plus the related-sources list that the
 * client's models name) from the "dandanplay" part of stubs/backend/catalogue.json, in DanDanPlay's
 * own JSON shapes. It converts no text (chConvert) and has no related third-party sources.
 */
package stub.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class DanDanPlayStandIn(data: JsonObject?) {

    private class Comment(val cid: Int, val time: Double, val mode: Int, val color: Int, val text: String)
    private class Episode(val id: Int, val title: String, val comments: List<Comment>)
    private class Anime(val id: Int, val title: String, val type: String, val typeDescription: String, val episodes: List<Episode>)

    private val animes: List<Anime>

    init {
        var cid = 0
        animes = (data?.get("animes")?.jsonArray ?: JsonArray(emptyList())).map { a ->
            val o = a.jsonObject
            Anime(
                id = o.getValue("animeId").jsonPrimitive.int,
                title = o.getValue("animeTitle").jsonPrimitive.content,
                type = o.getValue("type").jsonPrimitive.content,
                typeDescription = o.getValue("typeDescription").jsonPrimitive.content,
                episodes = o.getValue("episodes").jsonArray.map { e ->
                    val eo = e.jsonObject
                    Episode(
                        id = eo.getValue("episodeId").jsonPrimitive.int,
                        title = eo.getValue("episodeTitle").jsonPrimitive.content,
                        comments = eo.getValue("comments").jsonArray.map { c ->
                            val f = c.jsonArray
                            Comment(++cid, f[0].jsonPrimitive.double, f[1].jsonPrimitive.int, f[2].jsonPrimitive.int, f[3].jsonPrimitive.content)
                        },
                    )
                },
            )
        }
    }

    /** The answer to GET [path] (relative to the DanDanPlay base URL), or null for a path DanDanPlay lacks. */
    fun answer(path: String, params: Map<String, String>): JsonElement? = when {
        path == "api/v2/search/episodes" -> search(params["anime"], params["episode"])
        path == "api/v2/search/anime" -> search(params["keyword"], null)
        path.startsWith("api/v2/comment/") -> comments(path.removePrefix("api/v2/comment/").toIntOrNull())
        path.startsWith("api/v2/related/") -> obj("relateds" to emptyList<Any>(), "errorCode" to 0, "success" to true, "errorMessage" to "")
        else -> null
    }

    /**
     * Animes whose title holds [keyword], best match (same title) first, each with the episodes that
     * [episode] picks: a number is the episode's place in a series (movies have none), "movie"
     * keeps movies only, none keeps all. Animes left without an episode drop out.
     */
    private fun search(keyword: String?, episode: String?): JsonObject {
        if (keyword.isNullOrBlank()) return searchResult(emptyList(), 4, "搜索关键词不能为空")
        val number = episode?.toIntOrNull()
        val found = animes
            .filter { it.title.contains(keyword.trim(), ignoreCase = true) }
            .filter { if (episode == "movie") it.type == "movie" else number == null || it.type != "movie" }
            .sortedBy { if (it.title.equals(keyword.trim(), ignoreCase = true)) 0 else 1 }
            .map { anime -> anime to if (number != null) listOfNotNull(anime.episodes.getOrNull(number - 1)) else anime.episodes }
            .filter { it.second.isNotEmpty() }
        return searchResult(found, 0, "")
    }

    private fun searchResult(found: List<Pair<Anime, List<Episode>>>, errorCode: Int, errorMessage: String) = obj(
        "hasMore" to (found.size > MAX_RESULTS),
        "animes" to found.take(MAX_RESULTS).map { (anime, episodes) ->
            obj(
                "animeId" to anime.id,
                "animeTitle" to anime.title,
                "type" to anime.type,
                "typeDescription" to anime.typeDescription,
                "episodes" to episodes.map { obj("episodeId" to it.id, "episodeTitle" to it.title) },
            )
        },
        "errorCode" to errorCode,
        "success" to (errorCode == 0),
        "errorMessage" to errorMessage,
    )

    /** An episode's comments, each "p" being "time,mode,color,sender" as DanDanPlay gives it. */
    private fun comments(episodeId: Int?): JsonObject {
        val list = animes.asSequence().flatMap { it.episodes }.firstOrNull { it.id == episodeId }?.comments.orEmpty()
        return obj(
            "count" to list.size,
            "comments" to list.sortedBy { it.time }.map {
                obj("cid" to it.cid, "p" to "${it.time},${it.mode},${it.color},dandanplay", "m" to it.text)
            },
        )
    }

    private companion object {
        const val MAX_RESULTS = 20

        fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to json(it.second) })

        fun json(value: Any?): JsonElement = when (value) {
            is JsonElement -> value
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Iterable<*> -> JsonArray(value.map { json(it) })
            else -> JsonPrimitive(value?.toString())
        }
    }
}
