/*
 * Notice list plus load status, starting empty and in the Loading state.
 */
package top.calmetra.cycapp.ui.notice

import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.TopNotice

data class NoticeState(
    val notice: List<TopNotice> = emptyList(),
    val uiState: LoadState2<Unit> = LoadState2.Loading
)
