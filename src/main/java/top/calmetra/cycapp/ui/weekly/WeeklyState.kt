/*
 * Screen state that holds video lists keyed by weekday number, plus the status of the latest load.
 */
package top.calmetra.cycapp.ui.weekly

import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.VideoItemData

data class WeeklyState(
    val videoMap: Map<Int, List<VideoItemData>> = emptyMap(),
    val uiState: LoadState2<*> = LoadState2.Loading
)
