/*
 * Wraps Compose Material's pull-to-refresh so screens can use it without opting in to the
 * experimental API themselves; the file-level opt-in covers that. Each function passes its
 * arguments straight through, and only the indicator's default colours differ, being taken from
 * the theme. The state from rememberPullRefreshState goes to both the pullRefresh modifier on the
 * scrolling container and the indicator.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package cyc.core.ui.component.pullrefresh

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.material.pullrefresh.PullRefreshDefaults
import androidx.compose.material.pullrefresh.PullRefreshIndicator as MaterialPullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh as materialPullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState as materialRememberPullRefreshState
import cyc.core.ui.LocalColorScheme

// The screens' pull-to-refresh: Compose Material's, with the indicator in the app's colours.

typealias PullRefreshState = androidx.compose.material.pullrefresh.PullRefreshState

@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = PullRefreshDefaults.RefreshThreshold,
    refreshingOffset: Dp = PullRefreshDefaults.RefreshingOffset,
): PullRefreshState = materialRememberPullRefreshState(refreshing, onRefresh, refreshThreshold, refreshingOffset)

fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    materialPullRefresh(state, enabled)

/**
 * The default colours are read from LocalColorScheme at the call: surface behind the spinner and
 * primary for the spinner itself.
 */
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = LocalColorScheme.current.surface,
    contentColor: Color = LocalColorScheme.current.primary,
    scale: Boolean = false,
) = MaterialPullRefreshIndicator(refreshing, state, modifier, backgroundColor, contentColor, scale)
