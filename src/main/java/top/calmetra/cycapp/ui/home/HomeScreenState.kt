/*
 * Holds the whole home screen's state as one immutable data class. Every field has a default, so
 * HomeScreenState() stands for an empty, not-yet-loaded screen. Changes are made by copying with
 * new values.
 */
package top.calmetra.cycapp.ui.home

import top.calmetra.cycapp.ui.weekly.DayOfWeek
import top.calmetra.cycapp.utils.LoadState2
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import top.calmetra.model.AdvertData
import top.calmetra.model.AppVersion
import top.calmetra.model.IndexVideoInner
import top.calmetra.model.NavInfoInner
import top.calmetra.model.VideoItemData
import top.calmetra.model.RankData
import top.calmetra.model.TopNotice

/**
 * uiState uses a star projection, so a LoadState2 of any payload type fits. query and videoFlow
 * are separate Int-keyed maps, so a key present in one need not be present in the other.
 */
data class HomeScreenState(
    val showAd: Boolean = false,
    val isShownAD: Boolean = false,
    val isShownNotice: Boolean = false,
    val isShowUpdate: Boolean = false,
    val bannerList: List<AdvertData> = emptyList(),
    val indexVideo: List<IndexVideoInner> = emptyList(),
    val navInfo: List<NavInfoInner> = emptyList(),
    val query: Map<Int, VideoQueryData> = emptyMap(),
    val videoFlow: Map<Int, Flow<PagingData<VideoItemData>>> = emptyMap(),
    val uiState: LoadState2<*> = LoadState2.Uninitialized,
    val currentVersionName: String = "",
    val lastVersion: AppVersion? = null,
    val notice: TopNotice? = null,
    val rankData: RankData? = null,
    val today: DayOfWeek = DayOfWeek.Monday,
    val weeklyList: List<VideoItemData> = emptyList()
)
