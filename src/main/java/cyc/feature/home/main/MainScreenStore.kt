/*
 * Keeps home screen data in Compose snapshot state, filled by coroutines on the inherited
 * coroutineScope. loadAll starts three jobs without waiting: the homepage load setting state, the
 * ad check setting adVisible, and a watch-history observer tracking the current user. refresh and
 * load both go through loadData, and hideAd sets a flag that keeps the ad hidden afterwards.
 */
package cyc.feature.home.main

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cyc.core.ui.retained.RetainedScopeHolder2
import cyc.data.api.AppApi
import cyc.data.api.IndexApi
import app.data.domain.AdActionType
import cyc.data.getAppDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import resources.Res
import resources.home_error_detail
import watchhistory.WatchingHistoryVideo
import watchhistory.toWatchingHistoryVideo

class MainScreenStore : RetainedScopeHolder2() {

    var state by mutableStateOf<MainState>(MainState.Loading)
        private set

    var items by mutableStateOf<List<WatchingHistoryVideo>>(emptyList())

    var adVisible by mutableStateOf(false)

    var refreshing by mutableStateOf(false)

    private var loadJob: Job? = null
    /**
     * Once true, later ad checks leave adVisible false even when ads arrive.
     */
    private var adShown: Boolean = false



    fun loadAll() {
        loadData()
        loadInteractionAd()
        observeWatchHistory()
    }

    fun loadData(refresh: Boolean = false) {
        // Cancelling the previous load lets only the newest one write state.
        loadJob?.cancel()
        // A refresh keeps the current screen and sets refreshing instead of showing Loading.
        if (!refresh) state = MainState.Loading
        loadJob = coroutineScope.launch {
            if (refresh) refreshing = true
            try {
                // Ads are fetched before groups, and a failure in either skips Success.
                val ads = AppApi.getAdvertisements(AdActionType.ACTION_APP.value).getOrThrow()
                val contentGroups = IndexApi.getHomepageVideoGroups().getOrThrow()
                state = MainState.Success(
                    homeBanner = ads,
                    contentSections = contentGroups
                )
            } catch (e: Exception) {
                // Rethrown so that a cancelled load never becomes an Error state.
                if (e is CancellationException) throw e
                val err = getString(Res.string.home_error_detail, e.message ?: "")
                // A failed refresh keeps the content that is already shown
                if (!refresh || state !is MainState.Success) state = MainState.Error(err)
            } finally {
                // Runs on success, failure and cancellation, so the refresh indicator always
                // clears.
                if (refresh) refreshing = false
            }
        }
    }

    fun refresh() = loadData(refresh = true)
    fun load() = loadData()

    fun loadInteractionAd(): Job {
        return coroutineScope.launch {
            val ads = AppApi.getAdvertisements(AdActionType.ACTION_SHARE.value)
                .getOrElse { emptyList() }
            // Example: with three ads and adShown false this gives true; after hideAd the same
            // three give false; a failed call gives an empty list and so false.
            adVisible = !adShown && ads.isNotEmpty()
        }
    }

    fun hideAd() {
        adVisible = false
        adShown = true
    }

    fun observeWatchHistory() {
        coroutineScope.launch {
            // collectLatest drops the previous user's history stream when the user changes, and a
            // null user empties items.
            getAppDatabase().userDao().observeCurrentUser().collectLatest { user ->
                if (user != null) {
                    getAppDatabase().watchHistoryDao()
                        .observeRecent(user.userId, 5, 0)
                        .collectLatest { list ->
                            items = list.map { it.toWatchingHistoryVideo() }
                        }
                } else {
                    items = emptyList()
                }
            }
        }
    }

}
