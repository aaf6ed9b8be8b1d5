/*
 * Builds a HistoryState on a retained coroutine scope, so the state and its cached paging flow are
 * kept across recompositions.
 */
package cyc.feature.history

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.rememberRetained
import cyc.core.ui.retained.rememberRetainedCoroutineScope

/** 创建并在组合中保留 [HistoryState]。 */
@Composable
fun rememberHistoryState(): HistoryState {
    val scope = rememberRetainedCoroutineScope()
    return rememberRetained { HistoryState(scope = scope) } as HistoryState
}
