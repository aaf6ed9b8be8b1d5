/*
 * Serializable shape of an episode search reply: a status envelope with success, error code,
 * message and hasMore, wrapping anime entries that each list their episode id and title pairs.
 */
package welrizo.api.dandanplay.v2.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any of these keys is missing from the
 * input.
 */
@Serializable
data class SearchEpisodesResponse(
    val hasMore: Boolean,
    val animes: List<Anime>,
    val errorCode: Int,
    val success: Boolean,
    val errorMessage: String
) {
    @Serializable
    data class Anime(
        val animeId: Int,
        val animeTitle: String,
        val type: AnimeType,
        val typeDescription: String,
        val episodes: List<Episode>
    ) {
        @Serializable
        data class Episode(
            val episodeId: Int,
            val episodeTitle: String
        )
    }
}
