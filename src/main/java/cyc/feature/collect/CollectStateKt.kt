/*
 * Gives each tab a retained CollectState, built with the retained scope.
 */
package cyc.feature.collect

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.rememberRetained

@Composable
fun rememberCollectState(tab: CollectTab): CollectState =
    rememberRetained(tab) { CollectState(it.scope, tab) } as CollectState
