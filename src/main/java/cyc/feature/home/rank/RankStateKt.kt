package cyc.feature.home.rank

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.rememberRetained

/**
 * The state is built inside rememberRetained with the provider's scope. No release hook
 * cancels it here.
 */
@Composable
fun rememberRankState(): RankState = rememberRetained {
    RankState(scope = it.scope)
} as RankState
