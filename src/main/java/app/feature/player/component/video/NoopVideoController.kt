/*
 * VideoControls implementation that reports itself unsupported and ignores every call made to it.
 */
package app.feature.player.component.video

import androidx.compose.ui.geometry.Rect
import composestate.BooleanReader
import composestate.booleanReaderOf
import composestate.mutableBooleanStateOf

object NoopVideoController : VideoControls {
	override fun isSupported(): Boolean = false
	/**
	 * This state is never written here, so the playback state returned by getPlaybackState stays
	 * false.
	 */
	private val playingState = mutableBooleanStateOf(false)

	override fun getPlaybackState(): BooleanReader = booleanReaderOf(playingState)

	override fun setVisibleArea(bounds: Rect) = Unit

	override fun setProgress(progress: Float) = Unit

	override fun configureGestures(enabled: Boolean, onPlay: () -> Unit, onPause: () -> Unit) =
		Unit

	override fun hideControls() = Unit

}
