/*
 * Holds the player screen's helpers. Four open functions each hide the controller before raising
 * one sheet or dialog flag on PlayerUiState2. The DanmakuPlayer has two cleanup paths: a dispose
 * effect that releases it, and a view release that stops it and detaches it. The send-danmaku
 * composable has three parts: a row of options bound to selectedOption, a text field backed by
 * sendText, and a send button that hands both values and vm to sendDanmakuAction.
 */
package top.calmetra.cycapp.ui.player

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import com.kuaishou.akdanmaku.ui.DanmakuView
import top.calmetra.cycapp.ui.common.TextFieldWithPadding
import top.calmetra.cycapp.ui.common.noRippleClickable

/**
 * Hides the controller first, so the controller is never shown on top of the speed sheet that this
 * opens.
 */
fun openSpeedSheet(uiState: PlayerUiState2) {
    uiState.setControllerVisible(false)
    uiState.speedSheetVisible.value = true
}

/**
 * Returns the height unchanged, so an input of 300 gives an offset of 300, one full height.
 */
fun slideInOffset(fullHeight: Int): Int = fullHeight

/**
 * Registers an onDispose callback. The player is released only when the effect leaves composition,
 * not when it is created.
 */
fun danmakuPlayerDisposeEffect(player: DanmakuPlayer, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose {
        player.release()
    }

/**
 * Same two steps as openSpeedSheet, but this raises the episode sheet flag.
 */
fun openEpisodeSheet(uiState: PlayerUiState2) {
    uiState.setControllerVisible(false)
    uiState.episodeSheetVisible.value = true
}

/**
 * Uses the same full-height offset as slideInOffset, so the exit motion covers the same distance
 * as the entry.
 */
fun slideOutOffset(fullHeight: Int): Int = fullHeight

/**
 * Hides the controller, then shows the danmaku settings panel.
 */
fun openDanmakuSetting(uiState: PlayerUiState2) {
    uiState.setControllerVisible(false)
    uiState.danmakuSettingVisible.value = true
}

@Composable
fun AnimatedVisibilityScope.SendDanmakuDialogContent(
    dialogState: MutableState<Boolean>,
    selectedOption: MutableState<Int>,
    requester: FocusRequester,
    sendText: MutableState<TextFieldValue>,
    visibleState: MutableTransitionState<Boolean>,
    vm: BasePlayerScreenVM,
) {
    // The panel is 0xCC-alpha black with rounded top corners only. Its own click handler does
    // nothing, which gives the panel body a click target without a ripple.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color(0xCC000000),
                shape = RoundedCornerShape(
                    topStart = 28.dp,
                    topEnd = 28.dp
                )
            )
            .padding(horizontal = 25.dp, vertical = 14.dp)
            .noRippleClickable { consumeDialogClick() },
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // The options are laid out by danmakuOptionItems, and every item shares the one
        // selectedOption state.
        LazyRow(
            modifier = Modifier.padding(horizontal = 18.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(21.dp)
        ) {
            danmakuOptionItems(selectedOption)
        }
        // IntrinsicSize.Max sets the row's height to its tallest child. This lets the button's
        // fillMaxHeight match the text field's height.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(13.dp),
        ) {
            // The text is read and written only through getSendText and onSendTextChanged on
            // sendText. weight(1f) gives the field all the width that the 69dp button leaves.
            TextFieldWithPadding(
                value = getSendText(sendText),
                onValueChange = { onSendTextChanged(sendText, it) },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(requester),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                ),
                placeholder = {
                    Text(
                        text = "在此输入",
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                },
                shape = CircleShape,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color(0x7FFFFFFF),
                    unfocusedContainerColor = Color(0x7FFFFFFF),
                    cursorColor = Color(0xFFFC6A6A),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                paddingValues = PaddingValues(horizontal = 25.dp, vertical = 9.dp),
            )

            // Keyed on Unit, so this runs once when the dialog enters composition. The field above
            // is composed first, so requester is already attached when focus is requested.
            LaunchedEffect(Unit) {
                requester.requestFocus()
            }

            // On click, passes the transition state, view model, typed text and chosen option to
            // sendDanmakuAction.
            FilledIconButton(
                onClick = { sendDanmakuAction(visibleState, vm, sendText, selectedOption) },
                modifier = Modifier
                    .width(69.dp)
                    .fillMaxHeight(),
                shape = CircleShape,
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = Color(0xFFFC6A6A)
                ),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Send,
                    contentDescription = null
                )
            }
        }
    }

    // Keyed on Unit, so sendDialogDisposeEffect receives dialogState once and its cleanup runs
    // when the dialog leaves composition.
    DisposableEffect(Unit) {
        sendDialogDisposeEffect(dialogState, this)
    }
}

/**
 * Returns the supplied view as it is; context is not used.
 */
fun danmakuViewFactory(view: DanmakuView, context: Context): DanmakuView = view

fun openSendDanmaku(uiState: PlayerUiState2) {
    uiState.setControllerVisible(false)
    uiState.sendDanmakuVisible.value = true
}

// No-op click handler for the dialog body.
fun consumeDialogClick() {
}

/**
 * Stops playback, then sets the view's player to null so the view no longer holds it. Unlike
 * danmakuPlayerDisposeEffect, this does not call release.
 */
fun releaseDanmakuView(player: DanmakuPlayer, view: DanmakuView, released: DanmakuView) {
    player.stop()
    view.setDanmakuPlayer(null)
}

/**
 * Reads the list from PlayerScreenVM.danmakuOptions() each time it is called, and adds one lazy
 * item per option. Each item gets the same selectedOption state.
 */
fun LazyListScope.danmakuOptionItems(selectedOption: MutableState<Int>) {
    val options = PlayerScreenVM.danmakuOptions()
    items(options) { option ->
        DanmakuOptionItem(option = option, selectedOption = selectedOption)
    }
}
