/*
 * Immutable search screen state: ad fields, history, hot and hilts lists, search types, a pending
 * event and paged video flows.
 */
package top.calmetra.cycapp.ui.search

import top.calmetra.cycapp.utils.LoadState2
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import top.calmetra.model.AdvertData
import top.calmetra.model.VideoItemData

/**
 * Defaults make SearchState() an empty, uninitialized starting state.
 */
data class SearchState(
    val showAd: Boolean = false,
    val advert: AdvertData? = null,
    val history: Set<String> = emptySet(),
    val hot: List<String> = emptyList(),
    val hilts: List<String> = emptyList(),
    val searchTypes: LoadState2<List<TitleDate>> = LoadState2.Uninitialized,
    val event: SearchEvent = SearchEvent.None,
    val videoFlow: Map<Int, Flow<PagingData<VideoItemData>>> = emptyMap()
)
