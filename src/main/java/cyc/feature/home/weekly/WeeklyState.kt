/*
 * Keeps a video list for each weekday for a Compose screen. It fetches a day's list from WeeklyApi
 * on the IO dispatcher inside the supplied scope and caches it in a snapshot state map keyed by
 * day. The loading, refreshing and error fields are Compose state, so readers recompose when a
 * fetch starts or ends. loadWeekdayData skips days that are already cached unless forced.
 * refreshCurrentDay forces a reload and reports progress through the refreshing flag instead of
 * the loading flag. The selected day is tracked separately and does not start any fetch.
 */
package cyc.feature.home.weekly

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cyc.core.foundation.concurrent.AppDispatchers
import cyc.data.api.WeeklyApi
import app.data.domain.VideoDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString
import resources.home_error_detail
import resources.Res

class WeeklyState(
    initialDay: Int,
    val scope: CoroutineScope,
) {
    private var selectedDay by mutableIntStateOf(initialDay)
    private var loading by mutableStateOf(false)
    private var errorMessage by mutableStateOf<String?>(null)
    private var refreshing by mutableStateOf(false)
    /**
     * A key is present only after a successful fetch. A failure leaves any earlier list in place,
     * so a stale list can be shown together with the error.
     */
    private val weekdayCache = mutableStateMapOf<Int, List<VideoDetail>>()

    val currentErrorMessage: String? get() = errorMessage
    val currentSelectedDay: Int get() = selectedDay
    fun isCurrentlyLoading(): Boolean = loading
    val isCurrentlyRefreshing: Boolean get() = refreshing

    /**
     * Returns an empty list for a day that has not loaded yet or whose only fetch failed.
     */
    fun getItemsForDay(day: Int): List<VideoDetail> = weekdayCache[day] ?: emptyList()

    fun loadWeekdayData(day: Int, forceReload: Boolean = false, isPullToRefresh: Boolean = false) {
        // The cache is checked when the call is made, not when the fetch finishes, so two quick
        // calls for an uncached day both launch a fetch.
        if (forceReload || !weekdayCache.containsKey(day)) {
            scope.launch {
                // The flag raised here is the same one cleared at the end, so a pull-to-refresh
                // never touches the loading indicator and a normal load never touches the
                // refreshing indicator.
                if (isPullToRefresh) {
                    refreshing = true
                } else {
                    loading = true
                }
                errorMessage = null
                val result =
                    withContext(AppDispatchers.io) {
                        WeeklyApi.getWeekdayVideoList(day)
                    }

                if (result.isSuccess) {
                    val itemList = result.getOrThrow()
                    weekdayCache[day] = itemList
                }

                result.onFailure { error ->
                    errorMessage = getString(Res.string.home_error_detail, error.message ?: "")
                }

                if (isPullToRefresh) {
                    refreshing = false
                } else {
                    loading = false
                }
            }
        }
    }

    fun selectWeekday(day: Int) {
        selectedDay = day
    }

    fun refreshCurrentDay(day: Int) {
        loadWeekdayData(day, forceReload = true, isPullToRefresh = true)
    }
}
