/*
 * Keeps a SeasonalAnimeState across recompositions with rememberRetained, builds it with the
 * provider's scope, and cancels that scope when the retained value is retired.
 */
package cyc.feature.home.seasonal

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.rememberRetained

/**
 * 记住番剧分季状态，释放时取消其协程作用域
 */
@Composable
fun rememberSeasonalAnimeState(
    categoryId: Int,
    categoryName: String
): SeasonalAnimeState = rememberRetained(onRetire = { (it as SeasonalAnimeState).cancel() }) {
    SeasonalAnimeState(
        scope = it.scope,
        categoryId = categoryId,
        categoryName = categoryName
    )
} as SeasonalAnimeState
