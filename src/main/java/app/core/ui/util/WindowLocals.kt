package app.core.ui.util

import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Provides access to the ComponentActivity instance.
 *
 * Validates that the current composition owner is a ComponentActivity.
 *
 * @throws IllegalStateException if used outside of a ComponentActivity context
 * @property value The current ComponentActivity instance
 */
val LocalComponentActivity: ProvidableCompositionLocal<ComponentActivity> =
    compositionLocalWithComputedDefaultOf {
        // LocalActivity can yield null or an Activity that is not a ComponentActivity. Both fail
        // the check below.
        val activity = LocalActivity.currentValue
        // error() always throws, so after this block activity is smart-cast to ComponentActivity.
        if (activity !is ComponentActivity) {
            error(
                "LocalComponentActivity is not available. \n" +
                    "Make sure you are using it within a ComponentActivity or its descendants."
            )
        }
        activity
    }

/**
 * Provides access to the current Window instance.
 *
 * Retrieves the window associated with the current ComponentActivity.
 *
 * @property value The Window instance of the current activity
 */
val LocalWindow: ProvidableCompositionLocal<Window> =
    compositionLocalWithComputedDefaultOf {
        // Outside a ComponentActivity this throws through LocalComponentActivity. It follows that
        // local's current value, so providing another activity changes the window.
        LocalComponentActivity.currentValue.window
    }

/**
 * Provides access to the WindowInsetsControllerCompat instance.
 *
 * Used for controlling system UI elements like status and navigation bars.
 * Defaults to null when not provided.
 *
 * @property value The WindowInsetsControllerCompat instance for the current window
 */
val LocalWindowInsetsController: ProvidableCompositionLocal<WindowInsetsControllerCompat?> =
    compositionLocalOf(referentialEqualityPolicy()) { null }

/**
 * Provides access to the current window's dimensions.
 *
 * Calculates the window size based on the device's configuration and display metrics.
 * The calculation takes into account:
 * - Screen width and height in device-independent pixels (dp)
 * - Current display density
 *
 * @property value A [Size] instance representing the window dimensions in pixels
 */
val LocalWindowSize: ProvidableCompositionLocal<Size> =
    compositionLocalWithComputedDefaultOf {
        // Reading both locals makes the size recompute when configuration or density changes, such
        // as on rotation.
        val configuration = LocalConfiguration.currentValue
        val density = LocalDensity.currentValue

        // Converts dp to pixels. For example, 360dp at density 3.0 gives 1080px.
        val width = with(density) { configuration.screenWidthDp.dp.toPx() }
        val height = with(density) { configuration.screenHeightDp.dp.toPx() }

        // Both dimensions are in pixels, not dp.
        Size(width, height)
    }
