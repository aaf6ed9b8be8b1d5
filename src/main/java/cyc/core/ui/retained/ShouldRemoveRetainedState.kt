@file:JvmName("ShouldRemoveRetainedStateKt")

package cyc.core.ui.retained

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Retained state is removed with its entry unless the activity is only being recreated for a
 * configuration change.
 */
@Composable
fun defaultShouldRemoveRetainedState(): () -> Boolean {
    val activity = LocalActivity.current
    return remember(activity) { { shouldRemove(activity) } }
}

fun shouldRemove(activity: Activity?): Boolean = !(activity != null && activity.isChangingConfigurations)
