package app.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Returns the screen orientation control of the current activity, typed as BarsVisibility.
 */
@Composable
fun rememberScreenOrientation(): BarsVisibility {
    val componentActivity = LocalComponentActivity.current
    // Nothing keys this value, so the activity seen on the first composition stays bound to it.
    return remember { ActivityOrientationControl(componentActivity) }
}
