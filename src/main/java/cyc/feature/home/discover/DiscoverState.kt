/*
 * Holds the filter, sort and paging state for one discover category and fetches the matching
 * videos page by page through DiscoverApi. Each filter or sort change copies a new
 * DiscoverUiState, goes back to page 1 and reloads. loadNextPage appends the next page, and
 * refresh reloads page 1 while the current list stays shown. Every load cancels the previous job
 * first, so an older request stops at the API call instead of writing a stale page.
 */
package cyc.feature.home.discover

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import cyc.core.foundation.concurrent.AppDispatchers
import cyc.data.api.DiscoverApi
import app.data.domain.DiscoverCategoryFilterOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscoverState(
    private val scope: CoroutineScope,
    private val categoryId: Int,
) {
    /**
     * Always replaced through copy, never mutated, so observers see each change as a new value.
     */
    val uiState = mutableStateOf(DiscoverUiState())
    /**
     * The most recent load, cancelled by the next load and by cancelLoading.
     */
    private var loadJob: Job? = null

    /** Whether a refresh is in progress */
    val isLoading = mutableStateOf(false)

    /** Current page number */
    val currentPage = mutableIntStateOf(1)

    /** Maximum page count */
    val maxPage = mutableIntStateOf(1)

    /**
     * Building the state starts the first page request at once.
     */
    init {
        loadVideos()
    }

    /**
     * Clears only the refresh flag; uiState.isLoading is left unchanged.
     */
    fun cancelLoading() {
        loadJob?.cancel()
        isLoading.value = false
    }

    /**
     * Turns a 1-based selection into an option, with 0 meaning no filter: index 2 over [a, b, c]
     * gives b, while 0, a negative index, an index past the end or a null list give null.
     */
    private fun getOption(
        index: Int,
        options: List<String>?,
    ): String? = if (index > 0 && options != null && index <= options.size) {
        options[index - 1]
    } else {
        null
    }

    /**
     * The argument is stored as an index into filterOptions.years, not as a year value.
     */
    fun selectYear(year: Int) {
        uiState.value = uiState.value.copy(selectedYearIndex = year)
        resetPage()
    }

    fun selectLanguage(index: Int) {
        uiState.value = uiState.value.copy(selectedLanguageIndex = index)
        resetPage()
    }

    fun selectRegion(index: Int) {
        uiState.value = uiState.value.copy(selectedRegionIndex = index)
        resetPage()
    }

    fun selectSort(sort: SortType) {
        uiState.value = uiState.value.copy(selectedSort = sort)
        resetPage()
    }

    fun selectTag(index: Int) {
        uiState.value = uiState.value.copy(selectedTagIndex = index)
        resetPage()
    }

    /**
     * No reload happens here, so the stored indexes are matched against the new lists only on the
     * next load.
     */
    fun setFilterOptions(options: DiscoverCategoryFilterOptions) {
        uiState.value = uiState.value.copy(filterOptions = options)
    }

    /**
     * Load next page
     */
    fun loadNextPage() {
        // This skips a second load while a refresh, a first-page load or another append is
        // running, or after the last page.
        if (isLoading.value || currentPage.intValue >= maxPage.intValue || uiState.value.isLoading ||
            loadJob?.isActive == true
        ) {
            return
        }
        // The page is raised before the load so the query reads the new value; a failed append
        // lowers it again.
        currentPage.intValue++
        loadVideos(append = true)
    }

    /**
     * Refresh data (reset to first page)
     */
    fun refresh() {
        // A second refresh is ignored while one is running.
        if (isLoading.value) return
        currentPage.intValue = 1
        isLoading.value = true
        loadVideos(forceRefresh = true)
    }

    fun reload() {
        loadVideos()
    }

    private fun resetPage() {
        currentPage.intValue = 1
        loadVideos()
    }

    private fun loadVideos(append: Boolean = false, forceRefresh: Boolean = false) {
        loadJob?.cancel()
        // Plain loads and appends clear a flag left by a cancelled refresh, but a forced refresh
        // keeps the true value that refresh just set.
        if (!forceRefresh) isLoading.value = false
        loadJob =
            scope.launch {
                if (!append) {
                    // A first-page load raises uiState.isLoading and clears the old error; a
                    // forced refresh leaves it false because isLoading tracks it instead.
                    uiState.value = uiState.value.copy(isLoading = !forceRefresh, error = null)
                }

                val orderBy =
                    when (uiState.value.selectedSort) {
                        SortType.LATEST -> "time"
                        SortType.POPULAR -> "hits"
                        SortType.HIGH_RATED -> "score"
                    }

                val filterOpts = uiState.value.filterOptions
                val tags = getOption(uiState.value.selectedTagIndex, filterOpts?.tags)
                val regions = getOption(uiState.value.selectedRegionIndex, filterOpts?.regions)
                val languages =
                    getOption(uiState.value.selectedLanguageIndex, filterOpts?.languages)
                val years = getOption(uiState.value.selectedYearIndex, filterOpts?.years)

                val result =
                    withContext(AppDispatchers.io) {
                        DiscoverApi.queryVideos(
                            categoryId = categoryId,
                            tags = tags,
                            regions = regions,
                            languages = languages,
                            years = years,
                            orderBy = orderBy,
                            page = currentPage.intValue,
                            pageLimit = 20,
                        )
                    }

                result.onSuccess {
                    uiState.value =
                        uiState.value.copy(
                            isLoading = false,
                            videos =
                                if (append) {
                                    // For example, 20 shown videos plus a 20-video page give 40.
                                    uiState.value.videos + it.videos
                                } else {
                                    it.videos
                                },
                        )
                    // pageCount bounds loadNextPage; after a failure the old maximum stays.
                    maxPage.intValue = it.pageCount
                }
                result.onFailure {
                    if (append) currentPage.intValue--
                    uiState.value =
                        uiState.value.copy(
                            isLoading = false,
                            error = it.message,
                        )
                }

                // Runs after both success and failure, so the refresh flag always ends false.
                if (forceRefresh) {
                    isLoading.value = false
                }
            }
    }
}
