/*
 * Holds an anime's id, title, type with its description, and its episode list.
 */
package app.data.domain

data class DanDanPlayAnime(
    val animeId: Int,
    val animeTitle: String,
    val type: String,
    val typeDescription: String,
    val episodes: List<*>
)
