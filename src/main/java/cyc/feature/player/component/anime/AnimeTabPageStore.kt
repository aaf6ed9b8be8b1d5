/*
 * Holds the anime tab's page state as Compose state: the selected video, the open secondary page,
 * the recommended videos and a banner advert. Selecting a video records its id and then starts
 * both network loads in the retained coroutine scope. Each load writes its result back to state on
 * success and resets it to empty or null on failure. Every page switch goes through
 * showSecondaryPage, which also reports visibility to the callback once it has been set.
 */
package cyc.feature.player.component.anime

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.core.ui.retained.RetainedScopeHolder2
import cyc.data.api.AppApi
import cyc.data.api.VideoApi
import app.data.domain.AdActionType
import app.data.domain.Advertisement
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.core.AppLogs

internal class AnimeTabPageStore : RetainedScopeHolder2() {
    /**
     * Plain field, not Compose state, so changing it does not by itself trigger recomposition.
     */
    var videoId = VideoId.INVALID
        private set

    var secondaryPage by mutableStateOf<AnimeSecondaryPage>(AnimeSecondaryPage.None)
        private set

    var recommendedVideos by mutableStateOf<List<VideoDetail>>(emptyList())
        private set

    var videoBannerAdvert by mutableStateOf<Advertisement?>(null)
        private set

    /**
     * Tracks the latest recommendation load so that starting a new one cancels the previous one.
     */
    private var recommendedVideosJob: Job? = null

    /**
     * showSecondaryPage checks isInitialized first, so page changes made before this is assigned
     * are simply not reported.
     */
    lateinit var onSecondaryPageVisibilityChange: (Boolean) -> Unit

    fun closeSecondaryPage() {
        showSecondaryPage(AnimeSecondaryPage.None)
    }

    fun onVideoSelected(videoId: VideoId) {
        this.videoId = videoId
        loadRecommendedVideos(videoId)
        loadVideoBannerAdvert()
    }

    fun loadRecommendedVideos(videoId: VideoId): Job =
        coroutineScope.launch {
            // ensureActive discards a result whose job was cancelled during the request, so a
            // stale response never overwrites a newer video's list. For example, a response of [A,
            // B, current] becomes [A, B].
            VideoApi.getRecommendedVideos(videoId)
                .also { ensureActive() }
                .onSuccess { videos ->
                    // The currently playing video is not recommended to itself
                    recommendedVideos = videos.filterNot { video ->
                        video.id == videoId
                    }
                }.onFailure { error ->
                    AppLogs.logger().error("AnimeTabPageStore", "Failed to load recommended videos", error)
                    recommendedVideos = emptyList()
                }
        }.also { job ->
            recommendedVideosJob?.cancel()
            recommendedVideosJob = job
        }

    fun loadVideoBannerAdvert(): Job =
        coroutineScope.launch {
            // Only the first advert returned is kept, and an empty list leaves it null.
            AppApi.getAdvertisements(AdActionType.ACTION_DOWNLOAD.value)
                .onSuccess { advertisements ->
                    videoBannerAdvert = advertisements.firstOrNull()
                }.onFailure { error ->
                    AppLogs.logger().error("AnimeTabPageStore", "Failed to load video banner advert", error)
                    videoBannerAdvert = null
                }
        }

    fun openEpisodeSelection() {
        showSecondaryPage(AnimeSecondaryPage.EpisodeSelection)
    }

    fun openFullDescription() {
        showSecondaryPage(AnimeSecondaryPage.FullDescription)
    }

    fun showFeatureInDevelopmentToast() {
        EventCenter.showToast(
            "此功能正在积极开发中,请等候后续更新",
        )
    }

    fun showSecondaryPage(page: AnimeSecondaryPage) {
        secondaryPage = page
        if (::onSecondaryPageVisibilityChange.isInitialized) {
            // Any page other than None reports true. For example, EpisodeSelection gives true and
            // None gives false.
            onSecondaryPageVisibilityChange(page != AnimeSecondaryPage.None)
        }
    }
}
