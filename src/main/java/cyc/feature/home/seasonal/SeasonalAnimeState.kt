/*
 * Loads the homepage video groups and exposes the videos of one category, matched by categoryId,
 * as Compose state with loading and error fields. Construction starts the first load, and retry
 * runs the same load again. Each load clears the old error and sets loading, and the finally block
 * resets loading on success, on a missing category, on a failure result, or on an exception.
 * cancel ends the scope that every load runs in.
 */
package cyc.feature.home.seasonal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cyc.data.api.IndexApi
import app.data.domain.HomepageVideoGroup
import org.jetbrains.compose.resources.getString
import resources.Res
import resources.home_error_detail
import resources.home_seasonal_category_not_found

/**
 * 番剧分季 Screen 的 State
 * 管理视频列表和加载状态
 */
class SeasonalAnimeState(
    private val scope: CoroutineScope,
    private val categoryId: Int,
    val categoryName: String
) {
    var videos by mutableStateOf<List<HomepageVideoGroup.HomepageVideo>>(emptyList())
    
    var loading by mutableStateOf(false)
    
    var errorMessage by mutableStateOf<String?>(null)
    
    init {
        loadCategoryVideos()
    }
    
    fun cancel() {
        scope.cancel()
    }

    fun retry() {
        loadCategoryVideos()
    }

    fun loadCategoryVideos() {
        scope.launch {
            loading = true
            errorMessage = null

            // The not-found message is resolved once per load, before the request is sent.
            val categoryNotFound =
                getString(Res.string.home_seasonal_category_not_found)
            try {
                withContext(Dispatchers.IO) {
                    IndexApi.getHomepageVideoGroups()
                        .onSuccess { groups ->
                            val category = groups.firstOrNull { it.categoryId == categoryId }
                            if (category != null) {
                                videos = category.videoList
                            } else {
                                errorMessage = categoryNotFound
                            }
                        }
                        .onFailure { exception ->
                            errorMessage = getString(
                                Res.string.home_error_detail,
                                exception.message ?: ""
                            )
                        }
                }
            } catch (exception: Exception) {
                // Handles anything thrown rather than returned as a failure Result, and reports it
                // with the same message format as the onFailure path.
                errorMessage = getString(
                    Res.string.home_error_detail,
                    exception.message ?: ""
                )
            } finally {
                loading = false
            }
        }
    }
}
