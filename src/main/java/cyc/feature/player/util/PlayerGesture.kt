/*
 * Routes raw pointer input into a PlayerGestureState and provides a remembered factory for that
 * state. Two pointerInput blocks, both keyed on the state, run side by side. One feeds drag start,
 * drag and end or cancel. The other feeds tap, double tap, long press and release. Both blocks
 * pass the layout size to the state first, because the state's position and level math divides by
 * that width and height. When enabled is false, the receiver is returned unchanged and no handlers
 * are installed.
 */
package cyc.feature.player.util

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import cyc.core.player.Player
import cyc.feature.player.util.PlayerGestureState.GestureType
import kotlin.time.Duration

fun Modifier.playerGesture(
    gestureState: PlayerGestureState,
    enabled: Boolean
) = if (enabled) this
    .pointerInput(gestureState) {
        // A drag's movement is consumed only after the state has given it a gesture type. Movement
        // below the slop, and drags started near the side edges, stay unconsumed.
        detectDragGestures(
            onDragStart = {
                gestureState.setSize(this.size)
                gestureState.onDragStart(it)
            },
            onDragEnd = {
                gestureState.onGestureEnd()
            },
            onDragCancel = {
                gestureState.onGestureEnd()
            },
            onDrag = { change, _ ->
                gestureState
                    .onDrag(change.position, viewConfiguration.touchSlop)
                if (gestureState.gestureType != GestureType.None)
                    change.consume()
            },
        )
    }
    .pointerInput(gestureState) {
        // onPress suspends until release or cancel and then ends any long-press speed-up. Lifting
        // the finger therefore restores speed whether or not a long press fired.
        detectTapGestures(
            onDoubleTap = {
                gestureState.onDoubleTap(it)
            },
            onLongPress = {
                gestureState.onLongPress()
            },
            onPress = {
                gestureState.setSize(this@pointerInput.size)
                tryAwaitRelease()
                gestureState.endLongPressSpeedUp()
            },
            onTap = {
                gestureState.onTap(it)
            }
        )
    }
else this

@Composable
fun rememberPlayerGestureState(
    player: Player,
    onTap: PlayerGestureState.(Offset) -> Unit = {},
    onDoubleTap: PlayerGestureState.(Offset) -> Unit = {},
    onSeekStart: (Duration) -> Unit = {},
    onSeekUpdate: (Duration, Duration) -> Unit = { _, _ -> },
    onSeekEnd: (Duration) -> Unit = {},
    onBrightnessChange: (Float) -> Unit = {},
    onVolumeChange: (Float) -> Unit = {},
    onLongPressSpeedUpStart: () -> Unit = {},
    onLongPressSpeedUpEnd: () -> Unit = {}
) = remember(player) {
    // remember is keyed only on player, so callbacks passed on later recompositions are not picked
    // up until the player changes.
    PlayerGestureState(
        player,
        onTap,
        onDoubleTap,
        onSeekStart,
        onSeekUpdate,
        onSeekEnd,
        onBrightnessChange,
        onVolumeChange,
        onLongPressSpeedUpStart,
        onLongPressSpeedUpEnd
    )
}
