/*
 * Compose effect helpers: one-shot callbacks after the first committed composition, a coroutine
 * tied to a condition, callbacks run during composition when keys change, and a status bar tint
 * applied on resume and restored on pause. The first-draw helpers gate on a remembered Boolean
 * that is set inside SideEffect.
 */
package app.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.core.BooleanFlag
import composestate.MutableBooleanStateWrapper
import composestate.createBoolState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

@Composable
@NonRestartableComposable
fun ConditionalLaunchedEffect(
    condition: Boolean, block: suspend CoroutineScope.() -> Unit
) {
    // The Unit key never changes, so the coroutine starts when condition turns true, is cancelled
    // when it turns false, and starts afresh if it turns true again.
    if (condition) {
        LaunchedEffect(Unit) { block() }
    }
}

@Composable
fun FirstDrawEffect(block: () -> Unit) {
    var hasInvoked by remember { MutableBooleanStateWrapper(createBoolState(false)) }

    /*
    SideEffect{...} 부분은 반드시 if 분기문 안에 있어야 한다.
     */
    if (!hasInvoked) {
        SideEffect {
            block()
            // This write makes later compositions skip the branch, so block runs only once while
            // this call stays composed.
            hasInvoked = true
        }
    }
}

@Composable
fun LaunchedFirstDrawEffect(block: suspend CoroutineScope.() -> Unit) {
    var hasBeenDrawn by remember { MutableBooleanStateWrapper(createBoolState(false)) }

    LaunchedEffect(Unit) {
        // The flow first emits false; after the SideEffect below sets the flag it emits true,
        // block runs in the effect scope, and cancel() ends the effect coroutine.
        snapshotFlow { hasBeenDrawn }.collectLatest { invoked ->
            if (invoked) {
                block()
                cancel()
            }
        }
    }

    if (!hasBeenDrawn) {
        SideEffect { hasBeenDrawn = true }
    }
}


@Composable
@NonRestartableComposable
fun KeyChangeEffect(key1: Any?, key2: Any?, effect: (Any?, Any?) -> Unit) {
    // remember re-runs its calculation during composition on first entry and whenever a key is
    // unequal to its previous value; for keys 1, 1, 2 the effect runs twice.
    remember(key1, key2) {
        effect(key1, key2)
    }
}

@Composable
@NonRestartableComposable
fun KeyChangeEffect(key: Any?, effect: (Any?) -> Unit) {
    remember(key) {
        effect(key)
    }
}

@Composable
@NonRestartableComposable
fun KeyChangeEffect(keys: Array<Any?>, effect: (Array<Any?>) -> Unit) {
    remember(*keys) {
        effect(keys)
    }
}

@Composable
fun StatusBarIconTintEffect(darkIconsEnabled: Boolean) {
    val controller = LocalSystemBarsController.current
    val prevState = remember { BooleanFlag(controller.isVisible()) }
    val visibleAtComposition = controller.isVisible()
    FirstDrawEffect {
        // Records visibility read during first composition, before this screen's tint is applied,
        // so pause restores that state.
        prevState.update(visibleAtComposition)
        when (darkIconsEnabled) {
            true -> controller.showOnlyStatusBar()
            false -> controller.restoreToDefaultStates()
        }
    }

    // Reapplies the tint on every resume and whenever darkIconsEnabled changes; on pause or
    // dispose the bars are set from prevState instead.
    LifecycleResumeEffect(darkIconsEnabled) {
        when (darkIconsEnabled) {
            true -> controller.showOnlyStatusBar()
            false -> controller.restoreToDefaultStates()
        }

        onPauseOrDispose {
            when (prevState.isSet) {
                true -> controller.showOnlyStatusBar()
                false -> controller.restoreToDefaultStates()
            }
        }
    }
}
