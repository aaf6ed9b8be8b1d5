package top.calmetra.cycapp.ui.rank

import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.RankData

/**
 * uiState stays Uninitialized until initData sets Loading. img tracks the chosen rank.
 */
data class RankState(
    val img: String = "",
    val titles: List<String> = listOf(),
    val rankData: List<RankData> = emptyList(),
    val uiState: LoadState2<*> = LoadState2.Uninitialized,
)
