/*
 * Remembers a WindowBrightnessControl for the current activity and keeps the user's last chosen
 * level in retained state, where -1 means no level has been chosen yet.
 */
package app.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecycleResumeEffect
import cyc.core.ui.retained.rememberRetained

@Composable
fun rememberBrightnessController(): VolumeHolder {
    val activity = LocalComponentActivity.current
    val state = rememberRetained { mutableFloatStateOf(-1f) } as MutableFloatState
    val controller = remember {
        WindowBrightnessControl(activity.window) { state.floatValue = it }.also {
            if (state.floatValue > 0f) it.setVolume(state.floatValue)
        }
    }
    // A chosen level is reapplied on each resume, and the window returns to system brightness on
    // pause or disposal.
    LifecycleResumeEffect(Unit) {
        if (state.floatValue > 0f) controller.setVolume(state.floatValue)
        onPauseOrDispose { controller.resetBrightness() }
    }
    return controller
}
