package cyc.feature.home.discover

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.rememberRetained

/** 创建视频发现状态管理器 */
@Composable
fun rememberDiscoverState(categoryId: Int): DiscoverState = rememberRetained(
    onRetire = { (it as DiscoverState).cancelLoading() },
) {
    // onRetire cancels any load still running when the retained state is dropped.
    DiscoverState(it.scope, categoryId)
} as DiscoverState
