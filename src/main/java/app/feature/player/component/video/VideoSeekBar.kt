/*
 * Draws a horizontal seek bar for a Player and, when isAnime is true, turns presses and drags on
 * it into seeks. The player's current, total and buffered durations become fractions, and
 * remembered flags decide whether the drawn progress follows playback, the finger, or the last
 * requested fraction while a seek settles. The gesture handler sets those flags in a fixed order
 * and calls seekTo on release. A KeyChangeEffect on the player's seek state then clears them, so
 * the bar glides back to following playback. The Canvas stacks three rounded bands, mirrored for
 * right-to-left layouts.
 */
package app.feature.player.component.video

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import cyc.core.player.Player
import app.core.ui.util.KeyChangeEffect
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import composestate.mutableBooleanStateOf

/**
 * Default colors: trackColor paints the played band and progressColor paints the buffered band, so
 * the names and roles do not line up.
 */
private val seekTrackColor = Color(0xEBFFFFFF)
private val seekProgressColor = Color(0x4DFFFFFF)
private val seekBufferedColor = Color(0x4DFFFFFF)

/**
 * seekableArea gets the fraction on every press and move when follow is true, or once on release
 * otherwise. A specified trackWidth becomes the thumb thickness during a drag. Padding insets the
 * Canvas inside the touch area.
 */
@Composable
fun VideoSeekBar(
    player: Player,
    trackHeight: Dp,
    thumbSize: Dp,
    modifier: Modifier = Modifier,
    isAnime: Boolean = true,
    follow: Boolean = true,
    seekableArea: ((progress: Float) -> Unit)? = null,
    trackWidth: Dp = Dp.Unspecified,
    padding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 12.dp),
    trackColor: Color = seekTrackColor,
    progressColor: Color = seekProgressColor,
    bufferedColor: Color = seekBufferedColor,
) {
    // Used both to mirror touch positions and to anchor the drawn bands to the right edge.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    val currentPosition by player.currentPosition
    val totalDuration by player.totalDuration
    val bufferedPosition by player.bufferedPosition

    // Falls back to 0 when either duration is infinite or the total is not positive, so nothing
    // divides by zero. For example, 30 s of 120 s gives 0.25.
    val positionValue = when {
        !Player.DEFAULTS.isInfinite(currentPosition)
                && !Player.DEFAULTS.isInfinite(totalDuration)
                && totalDuration > Duration.ZERO -> {
            (currentPosition / totalDuration).toFloat()
        }

        else -> 0f
    }

    val bufferedValue = when {
        !bufferedPosition.isInfinite()
                && !totalDuration.isInfinite()
                && totalDuration > Duration.ZERO -> {
            (bufferedPosition / totalDuration).toFloat()
        }

        else -> 0f
    }

    // dragFraction follows the finger. displayedFraction is frozen at release. The two pending
    // flags only choose an animated spec and are cleared when the progress animation finishes.
    var dragFraction by remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableBooleanStateOf(false) }
    var isSeekPending by remember { mutableBooleanStateOf(false) }
    var isResumePending by remember { mutableBooleanStateOf(false) }
    val seekInProgress by player.isSeekInProgress
    var displayedFraction by remember { mutableFloatStateOf(0f) }
    var isUserSeeking by remember { mutableBooleanStateOf(false) }

    // Dp.Unspecified has a NaN value, so the thumb grows only while dragging and only when a
    // trackWidth was given.
    val thumbTarget = when {
        isDragging && !trackWidth.value.isNaN() -> trackWidth
        else -> thumbSize
    }

    val thumbSizeDp by animateDpAsState(
        targetValue = thumbTarget,
        animationSpec = tween(250)
    )

    // While dragging or while a seek settles, show the requested position instead of the player's
    val targetFraction = when {
        isDragging -> dragFraction
        // After release, the frozen fraction holds until the player reports the seek done, so the
        // bar does not jump back to the stale position.
        seekInProgress || isUserSeeking -> displayedFraction
        isSeekPending -> dragFraction
        else -> positionValue
    }

    // Uses a 150 ms tween only for a pending seek or resume with the finger up. Otherwise it
    // snaps, so drags and playback are tracked frame by frame.
    val animationSpec = when {
        (isResumePending || isSeekPending) && !isDragging -> tween<Float>(durationMillis = 150)
        else -> snap()
    }

    // Reaching any target clears both pending flags, which returns the spec to snap.
    val animatedProgress by animateFloatAsState(
        targetValue = targetFraction,
        animationSpec = animationSpec,
        finishedListener = {
            isResumePending = false
            isSeekPending = false
        }
    )

    val bufferedProgress by animateFloatAsState(
        targetValue = bufferedValue,
        animationSpec = tween(200)
    )

    // Fires whenever the seek state changes. Only the end of a user seek hands control back to
    // positionValue, with a pending resume so that jump is animated.
    KeyChangeEffect(seekInProgress) {
        if (!seekInProgress && isUserSeeking) {
            isUserSeeking = false
            isResumePending = true
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(isAnime, follow, totalDuration, seekableArea) {
                // No gestures are handled at all in this case. totalDuration is a key so
                // fractionToDuration uses the current length.
                if (!isAnime) return@pointerInput

                fun positionToFraction(x: Float): Float {
                    // x = 150 on a width of 600 gives 0.25, or 0.75 in RTL. Touches past either
                    // end clamp to 0 or 1.
                    val fraction = x / size.width
                    return (if (isRtl) 1f - fraction else fraction).coerceIn(0f, 1f)
                }

                // 120000 ms × 0.25 truncates to 30000 ms.
                fun fractionToDuration(fraction: Float): Duration =
                    (totalDuration.inWholeMilliseconds * fraction).toLong().milliseconds

                awaitEachGesture {
                    val down = awaitFirstDown()
                    // The down and every drag change are consumed so other pointer handlers treat
                    // them as used.
                    down.consume()
                    isDragging = true
                    dragFraction = positionToFraction(down.position.x)
                    if (follow) seekableArea?.invoke(dragFraction)
                    drag(down.id) { change ->
                        change.consume()
                        dragFraction = positionToFraction(change.position.x)
                        if (follow) seekableArea?.invoke(dragFraction)
                    }
                    // With follow false, the callback fires once, with the final fraction.
                    if (!follow) seekableArea?.invoke(dragFraction)
                    // The frozen fraction and flags are set before isDragging drops, so the target
                    // goes straight from dragFraction to displayedFraction with no frame showing
                    // the old position.
                    displayedFraction = dragFraction
                    isUserSeeking = true
                    isSeekPending = true
                    isDragging = false
                    player.seekTo(fractionToDuration(displayedFraction))
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            Modifier
                .padding(padding)
                .fillMaxWidth()
                .height(trackHeight.coerceAtLeast(thumbSizeDp))
        ) {
            // The Canvas is as tall as the thicker of track and thumb, and both bands are centred
            // in it. For example, a 4 px track inside a 12 px thumb gets offset 4, and the thumb
            // gets 0.
            val trackThickness = trackHeight.toPx()
            val thumbThickness = thumbSizeDp.toPx()
            val maxThickness = maxOf(trackThickness, thumbThickness)
            val trackTopOffset = (maxThickness - trackThickness) / 2f
            val thumbTopOffset = (maxThickness - thumbThickness) / 2f

            val trackCornerRadiusX = (trackThickness / 2f)
            val trackCornerRadiusY = (trackThickness / 2f)
            val progressCornerRadiusX = (thumbThickness / 2f)
            val progressCornerRadiusY = (thumbThickness / 2f)

            // The full-width base band.
            drawRoundRect(
                color = bufferedColor,
                topLeft = Offset(0f, trackTopOffset),
                size = Size(size.width, trackThickness),
                cornerRadius = CornerRadius(trackCornerRadiusX, trackCornerRadiusY)
            )

            val clampedBufferedProgress = bufferedProgress.coerceIn(0f, 1f)
            val bufferedWidth = size.width * clampedBufferedProgress

            // The buffered band grows from the start edge, which is the right edge in RTL, and is
            // skipped when its width is zero.
            if (bufferedWidth > 0f) {
                drawRoundRect(
                    color = progressColor,
                    topLeft = Offset(if (isRtl) size.width - bufferedWidth else 0f, trackTopOffset),
                    size = Size(bufferedWidth, trackThickness),
                    cornerRadius = CornerRadius(trackCornerRadiusX, trackCornerRadiusY)
                )
            }

            val clampedAnimatedProgress = animatedProgress.coerceIn(0f, 1f)
            val progressWidth = size.width * clampedAnimatedProgress

            if (progressWidth > 0f) {
                // The played band uses the thumb's thickness and corner radius, so it visibly
                // thickens while the thumb animates during a drag.
                drawRoundRect(
                    color = trackColor,
                    topLeft = Offset(
                        if (isRtl) size.width - progressWidth else 0f,
                        thumbTopOffset
                    ),
                    size = Size(progressWidth, thumbThickness),
                    cornerRadius = CornerRadius(progressCornerRadiusX, progressCornerRadiusY)
                )
            }
        }

    }

}
