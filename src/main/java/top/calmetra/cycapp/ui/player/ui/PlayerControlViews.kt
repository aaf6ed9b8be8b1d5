/*
 * Draws the translucent brightness and volume overlays shown over the video player, and wires the
 * hardware volume keys and lifecycle events to player state. The brightness view reads
 * gestureStartValue. The volume view and the volume keys both work on screenBrightness of the
 * shared PlayerUiState2, so a key press changes what the volume overlay draws. Both overlays split
 * the 0..1 range into 16 ticks drawn clockwise from the top, and each key press moves the value by
 * one tick. The volume overlay stays composed only while a flag set by the key handler is true,
 * and a timer keyed on a press counter clears it after the last press.
 */
package top.calmetra.cycapp.ui.player.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.keyEventHandler
import top.calmetra.cycapp.ui.common.rememberDerivedStateOf
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.ui.common.subscribeLifecycle
import top.calmetra.cycapp.ui.player.PlayerUiState2

@Composable
fun PlayerBrightnessView(
    modifier: Modifier = Modifier,
    state: PlayerUiState2,
) {
    // When the orientation is locked, the 1.5x scale comes before the caller's modifier, so the
    // whole 72dp card is enlarged, padding and background included.
    Box(
        modifier = Modifier
            .let { if (state.isOrientationLocked) it.scale(1.5f) else it }
            .then(modifier)
            .size(72.dp)
            .background(
                color = Color(0x7f000000),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(18.dp),
        contentAlignment = Alignment.Center
    ) {
        // indicatorInterval is the length of each tick, measured inward from the canvas edge, and
        // indicatorWidth is its stroke.
        val indicatorWidth = 2.dp
        val indicatorInterval = 4.dp

        // Offscreen compositing lets the DstOut oval erase only pixels in this layer; without it
        // the cut would also clear the card background. At brightness 0 the offset is 1, so the
        // cut oval sits exactly on the full one and nothing remains. At brightness 1 the offset is
        // about 0.293, so the cut moves about 0.707 of the width right and 0.707 of the height up;
        // for a round canvas the two discs then just touch and the whole disc shows.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen),
            onDraw = {
                val brightness = state.gestureStartValue.coerceIn(0f, 1f)

                drawOval(
                    color = Color.White,
                    size = size,
                    blendMode = BlendMode.SrcOver
                )

                // Cut a shifted oval out of the full one; the remaining part grows with the brightness
                val cropFactor = 1f - sqrt(2f) / 2

                val offset = cropFactor + (1f - cropFactor) * (1f - brightness)
                val x = size.width * (1f - offset)
                val y = size.height * (offset - 1f)
                drawOval(
                    color = Color.White,
                    topLeft = Offset(x, y),
                    size = size,
                    blendMode = BlendMode.DstOut
                )
            }
        )

        // The tick count rounds 16 × brightness to the nearest whole number. A brightness of 0.5
        // gives 8.5, so 8 ticks show. A brightness of 1 gives 16.5, which is capped at 16. Below
        // 1/32 no tick shows.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                val brightness = state.gestureStartValue.coerceIn(0f, 1f)

                val totalCount = 16

                val showCount = (totalCount * brightness + 0.5).toInt().coerceAtMost(totalCount)

                val width = indicatorWidth.toPx().toDouble()
                val interval = indicatorInterval.toPx().toDouble()

                val dAngle = Math.PI * 2 / totalCount
                val centerX = size.width / 2
                val centerY = size.height / 2

                for (i in 0 until showCount) {
                    // The angle starts at -π/2, the top, and steps by 22.5°; because screen y
                    // grows downward, a rising angle runs clockwise.
                    val angle = -Math.PI / 2 + i * dAngle
                    // (x0, y0) lies on the ellipse inscribed in the canvas; for i = 4 the angle is
                    // 0, giving the middle of the right edge, (width, height/2).
                    val x0 = centerX * (1 + cos(angle))
                    val y0 = centerY * (1 + sin(angle))
                    // Moving back along the angle by interval points the tick toward the center,
                    // so each tick is a radial dash ending at the edge.
                    val x1 = x0 - interval * cos(angle)
                    val y1 = y0 - interval * sin(angle)

                    drawLine(
                        color = Color.White,
                        start = Offset(x1.toFloat(), y1.toFloat()),
                        end = Offset(x0.toFloat(), y0.toFloat()),
                        strokeWidth = width.toFloat(),
                        cap = StrokeCap.Round
                    )
                }
            }
        )
    }
}

/**
 * Shows a volume icon inside the tick ring drawn by TickSpinnerDrawer; volume is passed as a
 * lambda and read inside rememberDerivedStateOf and the drawer.
 */
@Composable
private fun PlayerVolumeIndicator(
    modifier: Modifier = Modifier,
    volume: () -> Float,
    totalCount: Int = 16,
    indicatorWidth: Dp = 2.dp,
    indicatorInterval: Dp = 4.dp,
    iconPadding: Dp = indicatorWidth * 2,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        val iconRes by rememberDerivedStateOf {
            val volume = volume().coerceIn(0f, 1f)
            // The ranges are tested in order, so exactly 0.33 picks low and 0.67 picks medium; 0.5
            // gives medium and 0.8 gives high.
            when (volume) {
                in 0f..0.33f -> R.drawable.volume_low
                in 0.33f..0.67f -> R.drawable.volume_medium
                else -> R.drawable.volume_high
            }
        }
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(indicatorInterval + iconPadding)
                .fillMaxSize(),
            tint = Color.White
        )

        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = TickSpinnerDrawer(
                volume,
                totalCount,
                indicatorWidth,
                indicatorInterval,
            ),
        )
    }
}

@Composable
fun PlayerVolumeView(
    modifier: Modifier = Modifier,
    state: PlayerUiState2,
) {
    // Uses the same card styling as PlayerBrightnessView; the value shown is
    // state.screenBrightness.
    PlayerVolumeIndicator(
        modifier = Modifier
            .let { if (state.isOrientationLocked) it.scale(1.5f) else it }
            .then(modifier)
            .size(72.dp)
            .background(
                color = Color(0x7f000000),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(18.dp),
        volume = { state.screenBrightness },
    )
}

/**
 * Milliseconds the volume overlay stays up after the last key press.
 */
private const val DEFAULT_VOLUME_SHOW_TIME = 1500L

@Composable
internal fun HandlePlayerLifecycle(
    player: PlayerView,
    state: PlayerUiState2,
) {
    // Records at stop whether the player was playing (isFullscreen holds that in this UI) and
    // pauses; on start, playback resumes only when that flag is set.
    var skipOnce by rememberMutableStateOf { false }
    // player.player may be null; the safe calls then skip play and pause.
    subscribeLifecycle(
        onStart = {
            if (skipOnce) player.player?.play()
        },
        onStop = {
            skipOnce = state.isFullscreen
            player.player?.pause()
        },
    )
}

@Composable
internal fun BoxScope.HandlePlayerVolumeKey(state: PlayerUiState2) {
    var visible by rememberMutableStateOf { false }
    var volumeUpDownCounter by rememberMutableStateOf { 0 }

    // The handler is enabled only while the danmaku editor is hidden, so volume keys are not
    // handled here while the editor is open.
    keyEventHandler(!state.showDanmakuEditor.value) {
        when (it.key) {
            Key.VolumeUp -> {
                // The step of 1/16 equals one tick: from 0.5, a press gives 0.5625, which shows 9
                // ticks. The clamp stops the value at 0 and 1.
                state.screenBrightness = (state.screenBrightness + 1f / 16).coerceIn(0f, 1f)
            }

            Key.VolumeDown -> {
                state.screenBrightness = (state.screenBrightness - 1f / 16).coerceIn(0f, 1f)
            }

            else -> return@keyEventHandler false
        }

        // This is reached only for the two volume keys; returning true consumes the event, while
        // other keys return false and pass on.
        volumeUpDownCounter = volumeUpDownCounter + 1
        visible = true
        true
    }

    // Enter and exit are None at this level, so the overlay appears at once; on hiding, the
    // child's animateEnterExit fades it out.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.align(Alignment.Center),
        enter = EnterTransition.None,
        exit = ExitTransition.None,
    ) {
        PlayerVolumeView(
            modifier = Modifier.animateEnterExit(
                enter = EnterTransition.None,
                exit = fadeOut(),
            ),
            state = state
        )

        // Restart the hide timer on every key press
        LaunchedEffect(volumeUpDownCounter) {
            // The effect runs only while the overlay is composed. A new counter value cancels the
            // pending delay, so the overlay hides 1500 ms after the last press.
            delay(DEFAULT_VOLUME_SHOW_TIME)
            visible = false
        }
    }
}
