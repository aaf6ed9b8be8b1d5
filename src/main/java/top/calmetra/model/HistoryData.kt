package top.calmetra.model

/**
 * 历史记录分页数据，total 为历史记录总数
 */
data class HistoryData(
    val total: Long,
    val data: List<HistoryVideoItemData>
)
