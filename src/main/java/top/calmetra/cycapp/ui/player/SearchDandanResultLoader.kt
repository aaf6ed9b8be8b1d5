/*
 * Debounced dandanplay search: it waits 500 ms, reads the current input title, runs the suspending
 * search and stores the returned anime list.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import welrizo.api.dandanplay.v2.model.SearchEpisodesResponse
import kotlinx.coroutines.delay

/**
 * 根据输入延迟触发 dandanplay 搜索。
 */
@Suppress("MagicNumber")
internal class SearchDandanResultLoader(
    private val inputTitle: MutableState<String>,
    private val searchResults: MutableState<List<SearchEpisodesResponse.Anime>>,
) {
    suspend fun run() {
        delay(500L)
        // The query is read after the delay, so the latest typed text is used.
        val query by inputTitle
        val result = searchDandanSuspend(query)
        searchResults.setEpisodeList(result)
    }
}
