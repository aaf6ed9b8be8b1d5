/*
 * Supplies the video controls for the current screen, falling back to NoopVideoController when
 * there is no ComponentActivity or the device lacks picture-in-picture support.
 */
package app.feature.player.component.video

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.activity.compose.LocalActivity

@Composable
fun rememberPictureInPictureController(): VideoControls {
    val activity = LocalActivity.current as? ComponentActivity

    if (activity == null) return NoopVideoController

    val supported = remember(activity) {
        activity.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true
    }

    if (!supported) return NoopVideoController

    val controller = remember(activity) { PictureInPictureController(activity) }

    // Listeners stay registered while this composable is in composition, and are removed when it
    // leaves or the controller changes.
    DisposableEffect(controller) {
        controller.registerListeners()
        onDispose { controller.unregisterListeners() }
    }

    return controller
}
