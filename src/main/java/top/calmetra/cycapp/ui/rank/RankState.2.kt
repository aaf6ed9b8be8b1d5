package top.calmetra.cycapp.ui.rank

import top.calmetra.cycapp.utils.LoadState2

/**
 * Every field defaults to empty, and uiState starts as Uninitialized.
 */
data class RankState(
    val img: String = "",
    val titles: List<*> = listOf<Any>(),
    val rankData:List<*> = listOf<Any>(),
    val uiState: LoadState2 = LoadState2.Uninitialized

)
