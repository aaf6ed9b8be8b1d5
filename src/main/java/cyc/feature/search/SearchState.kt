/*
 * Holds the search page's observable state and the calls that fill it. rememberSearchState pairs a
 * remembered text field with a retained SearchState whose coroutines all run in the scope given by
 * the retained holder. On creation the state starts five independent loads: the history stream,
 * hot tags, navigation categories, a featured ad and an app-ad check. performSearch then fills
 * category 0, and ensureCategoryData or refreshCategory add other category ids to the same result
 * map, which a new search or clearSearch resets.
 */
package cyc.feature.search

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.data.domain.AdActionType
import app.data.domain.Advertisement
import app.data.domain.DiscoverVideoCategory
import app.data.domain.VideoDetail
import app.entity.toUser
import cyc.core.ui.retained.rememberRetained
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.AppApi
import cyc.data.api.IndexApi
import cyc.data.api.SearchApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun rememberSearchState(): SearchState {
	val state: TextFieldState = rememberTextFieldState()
	return rememberRetained {
		SearchState(it.scope, state)
	} as SearchState
}

/**
 * 搜索相关状态管理类
 * 负责管理搜索、历史记录等功能的状态和业务逻辑
 */
class SearchState(
    private val scope: CoroutineScope,
    val searchQueryState: TextFieldState
) {
    // 使用 DiscoverVideoCategory 类型存储导航分类
    var categories by mutableStateOf<List<DiscoverVideoCategory>>(emptyList())

    // 搜索相关状态
    var history by mutableStateOf<List<String>>(emptyList())
    var trendingKeywords by mutableStateOf<List<String>>(emptyList())
    var suggestions by mutableStateOf<List<String>>(emptyList())

    // 搜索结果和状态
    var isSearching by mutableStateOf(false)
    /**
     * Becomes true once performSearch accepts non-blank text and stays true until clearSearch;
     * category loads are refused while it is false.
     */
    var isSearchEnabled by mutableStateOf(false)
    /**
     * Text of the last accepted search. It is compared with the field text to decide whether
     * suggestions show, and refreshCategory falls back to it.
     */
    var query by mutableStateOf("")
    /**
     * Results keyed by category id, keeping only VideoDetail items; e.g. performSearch then
     * ensureCategoryData(3) leaves keys 0 and 3.
     */
    var categoryResults by mutableStateOf<Map<Int, List<VideoDetail>>>(emptyMap())
    var hasAppResults by mutableStateOf(false)
    /**
     * First copy-type advertisement, left null for VIP users or when the request fails.
     */
    var featuredItem by mutableStateOf<Advertisement?>(null)

    // 分类切换状态
    var isCategoryLoading by mutableStateOf(false)
    /**
     * Category being refreshed by refreshCategory; null whenever no refresh is running.
     */
    var selectedCategoryId by mutableStateOf<Int?>(null)


    init {
        // 搜索历史
        scope.launch {
            // Collection lasts as long as the scope, so history follows every store change,
            // including saves from performSearch and single removals.
            DataStores.searchStore.searchHistory.collect {
                history = it
            }
        }

        // 搜索热词
        scope.launch {
            SearchApi.getHotSearchTags()
                .onSuccess { trendingKeywords = it.tags }
        }

        // 导航分类列表
        scope.launch {
            IndexApi.getNavigationCategories()
                .onSuccess { categories = it }
        }

        // 精选资源
        scope.launch {
            // A missing stored user counts as not VIP, because the null-safe chain is compared
            // with true.
            val isVip = AppDatabase.instance.userDao().loadAll()
                ?.toUser()?.isVip == true
            AppApi.getAdvertisements(AdActionType.ACTION_COPY.value)
                .onSuccess { featuredItem = if (isVip) null else it.firstOrNull() }
        }

        // 检测应用分类
        scope.launch {
            AppApi.getAdvertisements(AdActionType.ACTION_DISMISS.value)
                .onSuccess { hasAppResults = it.isNotEmpty() }
                .onFailure { hasAppResults = false }
        }
    }
    /**
     * 设置搜索查询并执行搜索
     */
    fun setQueryAndSearch(newQuery: String) {
        // The text goes into the field first because performSearch reads the field rather than
        // taking an argument.
        searchQueryState.setTextAndPlaceCursorAtEnd(newQuery)
        performSearch()
    }

    /**
     * 清除当前搜索
     */
    fun clearSearch() {
        // Returns the screen toward its placeholder branch; history, trending keywords, categories
        // and the featured item are kept.
        searchQueryState.clearText()
        isSearchEnabled = false
        query = ""
        categoryResults = emptyMap()
        suggestions = emptyList()
        isCategoryLoading = false
        selectedCategoryId = null
    }

    /**
     * 清空搜索历史
     */
    fun clearSearchHistory() {
        // Only the stored history is cleared; the visible list updates through the collector
        // started in init.
        scope.launch(Dispatchers.IO) {
            DataStores.searchStore.clearSearchHistory()
        }
    }

    /**
     * 确保分类数据已加载
     */
    fun ensureCategoryData(categoryId: Int) {
        // Skips when no search has run or the category is already cached; e.g. with key 0 cached,
        // passing 0 does nothing, while passing 2 starts a fetch.
        if (!isSearchEnabled || categoryResults.containsKey(categoryId)) return
        scope.launch {
            isSearching = true
            try {
                // Uses the last accepted query, not the live field text. A failed result adds no
                // key, so a later call retries.
                SearchApi.search(query = query, categoryId = categoryId)
                    .onSuccess { searchResult ->
                        categoryResults = categoryResults + (categoryId to searchResult.results.filterIsInstance<VideoDetail>())
                    }
            } finally {
                isSearching = false
            }
        }
    }

    fun shouldShowSuggestions(): Boolean {
        val currentText = searchQueryState.text.toString()
        // E.g. after searching "cat", typing "cats" with suggestions loaded shows them; once
        // "cats" is searched, query equals the text and they hide.
        return suggestions.isNotEmpty() && currentText.isNotBlank() && currentText != query
    }
    /**
     * The parameter shadows the query property; blank input clears suggestions without a request.
     */
    fun updateSearchSuggestions(query: String) {
        if (query.isBlank()) {
            suggestions = emptyList()
            return
        }
        scope.launch(Dispatchers.IO) {
            SearchApi.getSearchSuggestions(query)
                .onSuccess { suggestions = it.suggestions }
                .onFailure { suggestions = emptyList() }
        }
    }

    /**
     * 清除hasAppResults状态
     */
    fun clearHasAppResults() {
        hasAppResults = false
    }

    /**
     * 执行搜索操作
     */
    fun performSearch() {
        // Blank field text starts nothing and leaves the previous results in place.
        val currentText = searchQueryState.text.toString()
        if (currentText.isBlank()) return

        scope.launch(Dispatchers.IO) {
            // Resetting the refresh flags here lets refreshCategory run again for the new query.
            isCategoryLoading = false
            selectedCategoryId = null
            isSearching = true
            isSearchEnabled = true
            query = currentText

            // 首次父搜索: 先重置所有结果,然后加载"全部"分类子搜索数据
            categoryResults = emptyMap()
            // History is saved whenever search returns, even with a failed result; only a thrown
            // exception skips saving.
            try {
                // 加载"全部"分类的子搜索数据
                SearchApi.search(query = currentText, categoryId = 0)
                    .onSuccess { result ->
                        categoryResults = mapOf(0 to result.results.filterIsInstance<VideoDetail>())
                    }
                
                // 保存搜索历史
                DataStores.searchStore.saveSearchHistory(currentText)
            } catch (e: Exception) {
                // 搜索失败时忽略异常
            } finally {
                isSearching = false
            }
        }
    }

    /**
     * 刷新分类数据
     */
    fun refreshCategory(categoryId: Int) {
        if (!isSearchEnabled || isCategoryLoading) return
        // Prefers the live field text; e.g. with field "dogs" and query "cat" it refreshes with
        // "dogs", and an empty field falls back to "cat".
        val currentQuery = searchQueryState.text.toString().takeIf { it.isNotBlank() } ?: query
        if (currentQuery.isBlank()) return

        // The flag is set before launching, so a second call made right away already sees it and
        // returns.
        isCategoryLoading = true
        scope.launch(Dispatchers.IO) {
            selectedCategoryId = categoryId
            try {
                // Unlike ensureCategoryData, this refetches cached categories too and replaces
                // that key's list on success.
                SearchApi.search(query = currentQuery, categoryId = categoryId)
                    .onSuccess { result ->
                        categoryResults = categoryResults + (categoryId to result.results.filterIsInstance<VideoDetail>())
                    }
            } finally {
                // Both fields reset on every outcome, so selectedCategoryId marks the category
                // only while its request runs.
                isCategoryLoading = false
                selectedCategoryId = null
            }
        }
    }

    /**
     * 删除单个搜索历史项
     */
    fun removeSearchHistoryItem(query: String) {
        // The parameter shadows the query property; only the given entry is removed, and the list
        // updates through the init collector.
        scope.launch(Dispatchers.IO) {
            DataStores.searchStore.removeSearchHistoryItem(query)
        }
    }
}
