/*
 * Holds Compose-observable profile screen state and fills it from the local database and the
 * advertisement API, launching all work in the given scope. loadProfileData collects the current
 * user; each emission replaces userInfo, restarts the watch-history job, and either clears the
 * advert for VIP users or fetches both ads. dismiss sets a flag that stops later interaction-ad
 * loads from showing it.
 */
package cyc.feature.home.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cyc.data.AppDatabase
import cyc.data.api.AppApi
import app.data.domain.AdActionType
import app.data.domain.Advertisement
import app.data.domain.UserInfo
import app.entity.toUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import watchhistory.WatchingHistoryVideo
import watchhistory.toWatchingHistoryVideo

class ProfileState(
    private val scope: CoroutineScope,
) {
    var userInfo by mutableStateOf<UserInfo?>(null)

    var watchHistory by mutableStateOf<List<WatchingHistoryVideo>>(emptyList())

    var mineInfoAdvert by mutableStateOf<Advertisement?>(null)

    var showInteractionAd by mutableStateOf(false)

    /**
     * Once dismiss sets this, it stays true, so later loadInteractionAd results cannot show the ad
     * again.
     */
    private var dismissed = false

    private var watchHistoryJob: Job? = null

    fun loadProfileData(): Job = scope.launch {
        AppDatabase.getInstance().userDao().observeCurrentUser().collect { userEntity ->
            val user = userEntity?.toUser()
            userInfo = user
            // Cancelling first stops the previous user's history collector, which could otherwise
            // keep overwriting watchHistory.
            watchHistoryJob?.cancel()
            watchHistoryJob = loadWatchHistory(user)
            // A null user counts as non-VIP here, so both ads are fetched.
            if (userInfo?.isVip == true) {
                mineInfoAdvert = null
            } else {
                loadInteractionAd()
                loadMineInfoAdvert()
            }
        }
    }

    private fun loadWatchHistory(userInfo: UserInfo?): Job = scope.launch {
        if (userInfo == null) {
            watchHistory = emptyList()
            return@launch
        }

        AppDatabase.getInstance().watchHistoryDao().observeHistory(userInfo.userId, 5, 0)
            .collectLatest { entities ->
                watchHistory = entities.map { it.toWatchingHistoryVideo() }
            }
    }

    fun loadInteractionAd(): Job = scope.launch {
        val ads = AppApi.getAdvertisements(AdActionType.ACTION_OPEN_PAGE.value)
            .getOrElse { emptyList() }
        // A failed request becomes an empty list, which hides the ad.
        showInteractionAd = !dismissed && ads.isNotEmpty()
    }

    fun loadMineInfoAdvert(): Job = scope.launch {
        val vip = AppApi.getAdvertisements(AdActionType.ACTION_PLAY.value)
            .getOrElse { emptyList() }
        // Becomes null when the request fails or returns no adverts.
        mineInfoAdvert = vip.firstOrNull()
    }

    fun dismiss() {
        dismissed = true
        showInteractionAd = false
    }
}
