package top.calmetra.cycapp.ui.home

import top.calmetra.cycapp.ui.weekly.DayOfWeek
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.AppVersion
import top.calmetra.model.RankData
import top.calmetra.model.TopNotice

/**
 * Every field has a default, so an empty state exists before loading. The three nullable models
 * stay null until supplied, and today starts as Monday.
 */
data class HomeScreenState(
    val showAd: Boolean = false,
    val isShownAD: Boolean = false,
    val isShownNotice: Boolean = false,
    val isShowUpdate: Boolean = false,
    val bannerList: List<Any> = emptyList(),
    val indexVideo: List<Any> = emptyList(),
    val navInfo: List<Any> = emptyList(),
    val query: Map<Any, Any> = emptyMap(),
    val videoFlow: Map<Any, Any> = emptyMap(),
    val uiState: LoadState2<*> = LoadState2.Uninitialized,
    val currentVersionName: String = "",
    val lastVersion: AppVersion? = null,
    val notice: TopNotice? = null,
    val rankData: RankData? = null,
    val today: DayOfWeek = DayOfWeek.Monday,
    val weeklyList: List<Any> = emptyList()
)
