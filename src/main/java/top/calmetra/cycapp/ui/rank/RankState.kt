package top.calmetra.cycapp.ui.rank

import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.RankData

/**
 * uiState stays null until initData sets Loading. img tracks the chosen rank.
 */
data class RankState(
    val img: String? = null,
    val titles: List<String>? = null,
    val rankData: List<RankData> = emptyList(),
    val uiState: LoadState2? = null,
)
