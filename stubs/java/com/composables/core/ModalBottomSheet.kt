// Stand-in for com.composables:core (Compose Unstyled's modal bottom sheet), which has no Android
// build served here. Only the members the app calls, drawn with Compose foundation and ui: the sheet
// shows in a dialog window while its detent is not Hidden.
package com.composables.core

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A resting position of a sheet. */
class SheetDetent(val identifier: String) {
    override fun toString() = identifier

    companion object {
        val Hidden = SheetDetent("hidden")
        val FullyExpanded = SheetDetent("fully-expanded")
    }
}

/** Which detent a modal sheet rests at; a detent change that [confirmDetentChange] refuses is dropped. */
class ModalBottomSheetState(
    initialDetent: SheetDetent,
    val detents: List<SheetDetent>,
    private val confirmDetentChange: (SheetDetent) -> Boolean,
) {
    var currentDetent: SheetDetent by mutableStateOf(initialDetent)
        private set

    var targetDetent: SheetDetent
        get() = currentDetent
        set(value) {
            if (confirmDetentChange(value)) currentDetent = value
        }

    val isIdle: Boolean get() = true

    suspend fun animateTo(detent: SheetDetent) {
        targetDetent = detent
    }

    fun jumpTo(detent: SheetDetent) {
        targetDetent = detent
    }
}

@Composable
fun rememberModalBottomSheetState(
    initialDetent: SheetDetent,
    detents: List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.FullyExpanded),
    animationSpec: AnimationSpec<Float>? = null,
    sheetHeight: (() -> Dp)? = null,
    peekHeight: ((Dp) -> Dp)? = null,
    confirmDetentChange: (SheetDetent) -> Boolean = { true },
    decayAnimationSpec: DecayAnimationSpec<Float>? = null,
): ModalBottomSheetState = remember { ModalBottomSheetState(initialDetent, detents, confirmDetentChange) }

class ModalBottomSheetScope internal constructor(val state: ModalBottomSheetState, boxScope: BoxScope) : BoxScope by boxScope

class BottomSheetScope internal constructor(val state: ModalBottomSheetState)

/** Shows [content] (a Scrim and a Sheet) in its own window while the sheet is not hidden. */
@Composable
fun ModalBottomSheet(state: ModalBottomSheetState, content: @Composable ModalBottomSheetScope.() -> Unit) {
    if (state.currentDetent == SheetDetent.Hidden) return
    Dialog(
        onDismissRequest = { state.targetDetent = SheetDetent.Hidden },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        Box(Modifier.fillMaxSize()) { ModalBottomSheetScope(state, this).content() }
    }
}

/** Dims what lies behind the sheet; a tap on it hides the sheet. */
@Composable
fun ModalBottomSheetScope.Scrim(scrimColor: Color = Color.Black.copy(alpha = 0.6f)) {
    Box(
        Modifier.fillMaxSize().background(scrimColor).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) { state.targetDetent = SheetDetent.Hidden },
    )
}

/** The sheet itself, at the bottom of the window. */
@Composable
fun ModalBottomSheetScope.Sheet(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Unspecified,
    imeAware: Boolean = false,
    content: @Composable BottomSheetScope.() -> Unit,
) {
    val background = if (backgroundColor == Color.Unspecified) Color.White else backgroundColor
    Box(
        modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .then(if (imeAware) Modifier.imePadding() else Modifier)
            .background(background, shape),
    ) { BottomSheetScope(this@Sheet.state).content() }
}

/** The handle drawn at the top of a sheet. */
@Composable
fun BottomSheetScope.DragIndication(modifier: Modifier = Modifier) {
    Box(modifier)
}
