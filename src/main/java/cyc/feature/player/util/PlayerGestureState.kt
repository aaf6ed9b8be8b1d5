/*
 * Classifies a drag into seek, brightness or volume by its direction and start point. Drag
 * distance is then mapped to a new playback position or a 0..1 level. Values read by UI (lock,
 * gesture type, seek position, brightness, volume) are Compose snapshot states, while drag-start
 * values are plain fields. Calls are expected in the order setSize, onDragStart, repeated onDrag,
 * then onGestureEnd, which commits a seek and resets. A long press multiplies playback speed, and
 * the saved speed is restored on release or at the next drag start.
 */
package cyc.feature.player.util

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import composestate.mutableBoolStateOf
import cyc.core.player.Player
import cyc.data.DataStores
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class PlayerGestureState(
    val player: Player,
    val onTap: PlayerGestureState.(Offset) -> Unit,
    val onDoubleTap: PlayerGestureState.(Offset) -> Unit,
    val onSeekStart: (Duration) -> Unit,
    val onSeekUpdate: (Duration, Duration) -> Unit,
    val onSeekEnd: (Duration) -> Unit,
    val onBrightnessChange: (Float) -> Unit,
    val onVolumeChange: (Float) -> Unit,
    val onLongPressSpeedUpStart: () -> Unit,
    val onLongPressSpeedUpEnd: () -> Unit
) {
    /**
     * When locked, no new drag is classified and no speed-up starts, but a gesture already
     * classified keeps running.
     */
    private val gestureLockedState = mutableBoolStateOf(false)
    var gestureLocked: Boolean
        get() = gestureLockedState.asBooleanState().value
        set(value) {
            gestureLockedState.setBoolean(value)
        }

    private val gestureTypeState = mutableStateOf(GestureType.None)
    var gestureType: GestureType
        get() = gestureTypeState.value
        set(value) {
            gestureTypeState.value = value
        }

    private val seekPositionState = mutableStateOf(Duration.ZERO)
    var seekPosition: Duration
        get() = seekPositionState.value
        set(value) {
            seekPositionState.value = value
        }

    private val brightnessState = mutableFloatStateOf(0.5f)
    var brightness: Float
        get() = brightnessState.floatValue
        set(value) {
            brightnessState.floatValue = value
        }
    
    private val volumeState = mutableFloatStateOf(0.5f)
    var volume: Float
        get() = volumeState.floatValue
        set(value) {
            volumeState.floatValue = value
        }
    private var size = IntSize.Zero
    var startBrightness = 0f
    var startVolume = 0f
    var startOffset = Offset.Zero
    var seekStartPosition = Duration.ZERO
    var savedSpeed = DataStores.videoStore.defaultPlaybackSpeed().value
    
    /**
     * size.width > 0 requires setSize to have received a laid-out size.
     */
    val canSpeedUp: Boolean
        get() = !gestureLocked && (gestureType == GestureType.None || gestureType == GestureType.LongPressSpeedUp) && size.width > 0
    
    fun onLongPress() {
        if (!canSpeedUp) return
        startLongPressSpeedUp()
    }
    
    private fun startLongPressSpeedUp() {
        // For example, speed 1.0 with multiplier 2 plays at 2.0, and 1.0 is restored by
        // endLongPressSpeedUp.
        savedSpeed = player.playbackSpeed.floatValue
        gestureType = GestureType.LongPressSpeedUp
        player.setSpeed(savedSpeed * DataStores.videoStore.longPressSpeedMultiplier().value)
        onLongPressSpeedUpStart()
    }
    
    fun endLongPressSpeedUp() {
        if (gestureType == GestureType.LongPressSpeedUp) {
            player.setSpeed(savedSpeed)
            onLongPressSpeedUpEnd()
            gestureType = GestureType.None
        }
    }

    fun onDoubleTap(offset: Offset) = onDoubleTap(this, offset)
    fun onTap(offset: Offset) = onTap(this, offset)
    fun setSize(size: IntSize) { this.size = size }

    /**
     * Starting levels are captured so each drag step computes start plus total displacement rather
     * than adding increments. A drag also cancels an active speed-up.
     */
    fun onDragStart(offset: Offset) {
        startOffset = offset
        startBrightness = brightness
        startVolume = volume
        endLongPressSpeedUp()
        gestureType = GestureType.None
    }

    /**
     * dx and dy are measured from the drag start. The type is chosen once, at the first event past
     * the slop, and stays fixed until onGestureEnd.
     */
    fun onDrag(position: Offset, touchSlop: Float) {
        val dx = position.x - startOffset.x
        val dy = position.y - startOffset.y
        if (gestureType == GestureType.None) {
            gestureType = detectGesture(dx, dy, touchSlop)
            if (gestureType == GestureType.None) return
        }
        when (gestureType) {
            GestureType.Seek -> dragSeek(dx)
            GestureType.Brightness -> dragBrightness(dy)
            GestureType.Volume -> dragVolume(dy)
            else -> {}
        }
    }

    fun onGestureEnd() {
        if (gestureType == GestureType.Seek) {
            // Seek is skipped when Player.DEFAULTS.isInfinite flags the position or nothing moved.
            // State is reset either way.
            if (!(Player.DEFAULTS.isInfinite(seekPosition) || seekPosition == seekStartPosition)) {
                onSeekEnd(seekPosition)
                player.seekTo(seekPosition)
            }
        }
        resetGesture()
    }

    /**
     * Gives the fraction of the duration that a full-width drag covers. At 17.5 minutes, p = 0.5
     * gives 0.525. At 300 minutes, 0.65 + 0.5 × 1 = 1.15. The 1.35 cap is reached near 753
     * minutes. inWholeMinutes truncates before the log.
     */
    private fun seekSensitivity(duration: Duration) = when {
        duration < 5.minutes -> 0.4f
        duration < 30.minutes -> {
            // 5分→30分まで滑らかに補間
            val p = (duration - 5.minutes) / (30.minutes - 5.minutes)
            0.40f + 0.25f * p.toFloat()
        }
        else -> {
            // 30分以降は対数的にゆっくり増加
            val minutes = duration.inWholeMinutes
            val base = 0.65f + 0.5f * (ln(minutes / 30.0f) / ln(10.0f))
            min(base, 1.35f)
        }
    }

    private fun dragSeek(dx: Float) {
        val duration = player.totalDuration.value
        if (duration <= Duration.ZERO || duration.isInfinite()) return

        val width = size.width
        val modeSensitivity = seekSensitivity(duration)
        // For example, a 4-minute video has sensitivity 0.4, so a half-width drag moves 4 min ×
        // 0.2 = 48 s.
        val delta = duration * (dx / width * modeSensitivity).toDouble()

        val newPos = seekStartPosition + delta
        // onSeekUpdate receives the clamped position and its offset from the start, which is
        // negative when dragging left.
        seekPosition = newPos.coerceIn(Duration.ZERO, duration)

        onSeekUpdate(seekPosition, seekPosition - seekStartPosition)
    }

    private fun dragBrightness(dy: Float) {
        val newBri = levelFromDrag(dy, startBrightness)
        // Skips the callback when the clamped level does not change, such as when a drag keeps
        // pushing past 1.
        if (newBri == brightness) return
        brightness = newBri
        onBrightnessChange(brightness)
    }

    private fun dragVolume(dy: Float) {
        val newVol = levelFromDrag(dy, startVolume)
        if (newVol == volume) return
        volume = newVol
        onVolumeChange(volume)
    }

    private fun levelFromDrag(dy: Float, start: Float): Float {
        val height = size.height.toFloat()
        // An upward drag has negative dy, so it raises the level, and a full-height drag changes
        // it by 0.9. For example, starting at 0.5, a half-height upward drag gives 0.95.
        val delta = -dy / height * 0.9f
        return (start + delta).coerceIn(0f, 1f)
    }

    private fun detectGesture(dx: Float, dy: Float, touchSlop: Float): GestureType {
        if (abs(dx) < touchSlop && abs(dy) < touchSlop) return GestureType.None

        if (gestureLocked) return GestureType.None

        // For example, dx 30 with dy 25 is not horizontal, because 30 is not greater than 37.5.
        val horizontal = abs(dx) > abs(dy) * 1.5f
        val x = startOffset.x
        val y = startOffset.y
        val width = size.width.toFloat()
        val height = size.height.toFloat()

        val marginTop = height * 0.2f
        val marginBottom = height * (1 - 0.2f)
        val marginLeftRight = width * 0.08f

        // 画面の端付近から始まったジェスチャーは無視する
        val inTopBottom = height > 0f && (y < marginTop || y > marginBottom)
        val inLeftSide = width > 0f && (x < marginLeftRight || x > width * (1 - 0.08f))
        // Order matters here. A start in the side 8% rejects any drag. A horizontal drag seeks
        // even from the top or bottom 20%, while a vertical drag there is rejected. Otherwise the
        // left half sets brightness and the right half sets volume. The seek start position is
        // captured here, once per drag.
        return when {
            inLeftSide -> GestureType.None
            horizontal -> {
                seekStartPosition = player.currentPosition.value
                onSeekStart(seekStartPosition)
                GestureType.Seek
            }
            inTopBottom -> GestureType.None
            x < width * 0.5f -> GestureType.Brightness
            else -> GestureType.Volume
        }
    }

    /**
     * Brightness and volume themselves are kept, so the levels persist between drags.
     */
    private fun resetGesture() {
        gestureType = GestureType.None
        startOffset = Offset.Zero
        seekStartPosition = Duration.ZERO
        seekPosition = Duration.ZERO
        startBrightness = 0f
        startVolume = 0f
    }

    /**
     * Both setters keep the level in the same 0..1 range that levelFromDrag produces.
     */
    fun setBrightnessClamped(value: Float) { brightness = value.coerceIn(0f, 1f) }
    fun setVolumeClamped(value: Float) { volume = value.coerceIn(0f, 1f) }

    enum class GestureType {
        None,
        Seek,
        Brightness,
        Volume,
        LongPressSpeedUp
    }
}
