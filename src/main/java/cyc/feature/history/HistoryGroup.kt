/*
 * Pairs one watch-time bucket with the history videos that fall into it.
 */
package cyc.feature.history

import app.data.domain.VideoDetail

data class HistoryGroup(
    val type: HistoryGroupType,
    val items: List<VideoDetail>
)
