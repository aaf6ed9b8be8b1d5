package top.calmetra.cycapp.ui.player

import welrizo.api.dandanplay.v2.model.SearchEpisodesResponse.Anime

/**
 * Returns no content type for any index.
 */
class ItemKeyLookup(
    private val animes: List<Anime>
) {
    fun getItem(index: Int): Any? {
        // Reads the element for its bounds check; there is no content type.
        val value = animes[index]
        return null
    }
}
