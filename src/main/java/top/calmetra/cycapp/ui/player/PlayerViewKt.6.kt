/*
 * Connects input on the media player surface to one full-size Box, which hands clicks, 2D drags, a
 * hold gesture and size changes to helper functions. The drag helpers share remembered state (view
 * size, drag start offset, position before seek and the fullscreen flag) with the caller's
 * seekingState and adjustingState, so the start, per-delta and stop handlers all read and write
 * the same values.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.draggable2D
import androidx.compose.foundation.gestures.rememberDraggable2DState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.media3.ui.PlayerView
import top.calmetra.cycapp.ui.common.rememberMutableStateOf

// Builds the click, drag, hold and size-tracking modifiers for the player surface.
@Composable
fun HandlePlayerGesture(
    view: PlayerView,
    uiState: PlayerUiState2,
    seekingState: MutableState<Boolean>,
    adjustingState: MutableState<Boolean>,
) {
    val vm = currentPlayerScreenVM()
    val viewSize = rememberMutableStateOf { zeroIntSize() }
    val startFullscreen = rememberMutableStateOf { isPlayerFullscreen() }
    val startDragOffset = rememberMutableStateOf { createZeroOffset() }
    val posBeforeSeek = rememberMutableStateOf { zeroOffset() }
    // Each drag delta goes to onDragOffset. handleSeekDrag runs before the deltas in onDragStarted
    // and onSeekDragEnd runs after them, so per-delta handling sees whatever the start handler
    // stored in the shared states.
    val dragState = rememberDraggable2DState { offset ->
        onDragOffset(
            posBeforeSeek,
            viewSize,
            seekingState,
            startDragOffset,
            adjustingState,
            uiState,
            startFullscreen,
            offset
        )
    }
    // Passing this source to combinedClickable makes its press interactions drive isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Runs on every recomposition while the surface is not pressed, clearing uiState.isBuffering
    // each time.
    if (!isPressed) {
        uiState.isBuffering = false
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = {
                    checkAutoFullscreen(uiState)
                },
                onDoubleClick = {
                    onPlayerPressed(uiState, view)
                },
                onClick = {
                    onPlayerLongPress(uiState)
                },
            )
            .draggable2D(
                state = dragState,
                enabled = !uiState.isLocked,
                onDragStarted = { startOffset ->
                    handleSeekDrag(
                        uiState,
                        viewSize,
                        posBeforeSeek,
                        startDragOffset,
                        adjustingState,
                        startFullscreen,
                        startOffset
                    )
                },
                onDragStopped = { velocity ->
                    onSeekDragEnd(seekingState, uiState, adjustingState, view, vm, velocity)
                },
            )
            // Hold gesture for danmaku, only while unlocked, danmaku shown and allowed by the VM
            .pointerInput(uiState.isDanmakuVisible, uiState.isLocked) {
                // Evaluated only when the pointerInput block starts or restarts after either key
                // changes. vm.allowHoldDanmaku is not a key, so a change to it alone does not
                // re-run this check.
                if (!uiState.isLocked && uiState.isDanmakuVisible && vm.allowHoldDanmaku) {
                    // awaitEachGesture calls holdDanmakuGesture once per pointer gesture,
                    // repeating for as long as the block stays active.
                    awaitEachGesture {
                        holdDanmakuGesture(vm, uiState)
                    }
                }
            }
            .onSizeChanged { size ->
                updateSize(viewSize, size)
            },
    )
}

/**
 * Serves as viewSize's starting value until the first onSizeChanged callback supplies the real
 * size.
 */
fun zeroIntSize() = IntSize.Zero

fun emptyTextFieldValue() = TextFieldValue()
