package top.calmetra.cycapp.ui.weekly

import top.calmetra.cycapp.utils.LoadState

/**
 * videoMap is keyed by the day passed to getWeekdayList, 1 to 7.
 */
data class WeeklyState(
    val videoMap: Map<Int, List<VideoSimple>> = emptyMap(),
    val uiState: LoadState = LoadState.Loading
)
