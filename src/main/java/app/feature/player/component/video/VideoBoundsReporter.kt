/*
 * Modifier that sends the layout's window bounds to a VideoControls after each positioning,
 * skipping unsupported controllers.
 */
package app.feature.player.component.video

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

fun Modifier.withBoundsReporting(controller: VideoControls): Modifier = onGloballyPositioned { coordinates ->
	reportBounds(controller, coordinates)
}

private fun reportBounds(controller: VideoControls, coordinates: LayoutCoordinates) {
	if (!controller.isSupported) return
	val bounds = coordinates.boundsInWindow()
	// A zero-width or zero-height area is never passed to setVisibleArea.
	if (bounds.width <= 0f || bounds.height <= 0f) {
		return
	}
	controller.setVisibleArea(bounds)
}
