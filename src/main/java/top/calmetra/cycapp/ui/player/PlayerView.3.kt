/*
 * Holds the Compose helpers behind the player screen: small constant functions, control actions
 * that change PlayerUiState, an option-list builder for menus, and the send-danmaku dialog. The
 * fullscreen and switch toggles each flip a flag on the shared PlayerUiState and then add one to
 * interactionCount. seekTo writes the shared position state first, then moves the video player if
 * one is attached, and then moves the danmaku player, restarting playback on each. The dialog is
 * composed only while its flag is true, and its panel slides in from the bottom.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import media.SeekPoint
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.clickableNoRipple
import top.calmetra.cycapp.ui.common.rememberMutableStateOf

internal fun alwaysFalse(): Boolean = false

internal fun doNothing() {
}

// Offset lambda for Modifier.offset that always yields the same position.
internal fun Density.constantOffset(offset: IntOffset): IntOffset = offset

@Composable
internal fun BottomPlayerControl(view: PlayerView, uiState: PlayerUiState) {
    PlayerControlView(view, uiState)
}

@Composable
internal fun FullscreenToggleIcon(uiState: PlayerUiState, iconSize: Dp) {
    // The exit drawable shows while already fullscreen, so the icon shows the action a tap will
    // take, and the tap goes through toggleFullscreen.
    Icon(
        painter = painterResource(
            if (uiState.isFullscreen) R.drawable.ic_fullscreen_exit else R.drawable.ic_fullscreen_enter,
        ),
        contentDescription = null,
        modifier = Modifier.size(iconSize).alphaClickable(onClick = { toggleFullscreen(uiState) }),
        tint = Color.White,
    )
}

internal fun toggleReversed(state: MutableState<Boolean>) {
    state.value = !state.value
}

internal fun copyDanmaku(vm: BasePlayerScreenVM, clipboardManager: ClipboardManager) {
    vm.copyHoldingDanmaku(clipboardManager)
}

// Every control interaction bumps the counter so observers can react to it.
internal fun toggleFullscreen(uiState: PlayerUiState) {
    uiState.isFullscreen = !uiState.isFullscreen
    uiState.interactionCount = uiState.interactionCount + 1
}

internal fun <T> LazyListScope.optionItems(
    options: List<T>,
    reversedState: MutableState<Boolean>,
    selected: Any?,
    expandedState: MutableState<Boolean>,
    onSelect: (T) -> Unit,
    itemContent: @Composable (T, Boolean) -> Unit,
) {
    // Reversing changes only the display order. For example, options [a, b, c] show as c, b, a,
    // and onSelect still gets the tapped item itself.
    val shownOptions = if (reversedState.value) options.reversed() else options
    items(shownOptions) { item ->
        Box(
            modifier = Modifier.alphaClickable(onClick = {
                onSelect(item)
                expandedState.value = false
            }),
        ) {
            // The highlight is decided by equality with selected, not by position, so it follows
            // the item when the order is reversed. A selected value of another type never matches.
            itemContent(item, item == selected)
        }
    }
}

internal fun reportDanmaku(vm: BasePlayerScreenVM) {
    vm.reportHoldingDanmaku()
}

// Moves both the video and the danmaku layer to the given position and resumes them.
internal fun seekTo(target: SeekPoint, uiState: PlayerUiState, view: PlayerView, vm: BasePlayerScreenVM) {
    val positionMs = target.positionMs
    // The position state is set before the player calls, so the UI shows the target even when no
    // player is attached.
    uiState.positionState.longValue = positionMs
    val player = view.player
    // With no player attached, only the position state and the danmaku layer move.
    if (player != null) {
        player.seekTo(positionMs)
        player.play()
    }
    val danmakuPlayer = vm.danmakuPlayer
    // The danmaku layer is seeked and started on its own, so the overlay lines up with the new
    // video position.
    danmakuPlayer.seekTo(positionMs)
    danmakuPlayer.start()
}

internal fun toggleSwitch(uiState: PlayerUiState) {
    uiState.isSwitchedOn = !uiState.isSwitchedOn
    uiState.interactionCount = uiState.interactionCount + 1
}

@Composable
fun PlayerSendDanmakuDialog(state: MutableState<Boolean>) {
    // Returning before any remember call drops the remembered states, so reopening the dialog
    // starts with empty text and inputState false.
    if (!state.value) return

    // Starts hidden and targets visible so the panel slides in on first composition.
    val transitionState = remember {
        MutableTransitionState(false).apply { targetState = true }
    }
    val inputState = rememberMutableStateOf { false }
    val textState = rememberMutableStateOf { emptyTextFieldValue() }
    val vm = currentPlayerScreenVM()
    val requester = remember { FocusRequester() }

    // A tap anywhere on the full-screen backdrop calls hideSendDanmakuDialog with the transition
    // state rather than clearing state directly.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableNoRipple(onClick = { hideSendDanmakuDialog(transitionState) }),
    ) {
        // The panel sits at the bottom center above the keyboard, 80% of the width and 120 dp
        // tall. It slides over 750 ms, with offsets from identityInt and echoInt applied to its
        // full height.
        AnimatedVisibility(
            visibleState = transitionState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .imePadding()
                .fillMaxWidth(0.8F)
                .height(120.dp),
            enter = slideInVertically(tween(750)) { identityInt(it) },
            exit = slideOutVertically(tween(750)) { echoInt(it) },
        ) {
            // The content receives both the open flag and the transition state, so it can control
            // showing and hiding itself.
            sendDanmakuDialogContent(state, inputState, requester, textState, transitionState, vm)
        }
    }
}
