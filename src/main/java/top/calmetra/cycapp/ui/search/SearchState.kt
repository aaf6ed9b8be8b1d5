package top.calmetra.cycapp.ui.search

import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.AdvertData

/**
 * history is a Set, so a repeated keyword appears only once, unlike hot and hilts.
 */
data class SearchState(
    val showAd: Boolean = false,
    val advert: AdvertData? = null,
    val history: Set<String> = emptySet(),
    val hot: List<String> = emptyList(),
    val hilts: List<String> = emptyList(),
    val searchTypes: LoadState2 = LoadState2.Uninitialized,
    val event: SearchEvent = SearchEvent.None,
    val videoFlow: Map<String, String> = emptyMap()
)
