/*
 * Builds modal bottom sheet state by forwarding every argument to the library's
 * rememberModalBottomSheetState, filling in app defaults. Private helpers supply a fixed sheet
 * height, a fixed peek height and a check that accepts every detent change.
 */
package app.ui.sheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.composables.core.ModalBottomSheetState
import com.composables.core.SheetDetent

@Composable
fun rememberModalBottomSheetState(
    initialValue: SheetDetent = SheetDetent.Hidden,
    detents: List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.FullyExpanded),
    animationSpec: AnimationSpec<Float> = tween(),
    sheetHeight: () -> Dp = { defaultSheetHeight() },
    peekHeight: (screenHeight: Dp) -> Dp = { collapsedHeight(it) },
    confirmValueChange: (state: SheetDetent) -> Boolean = { allowAnyValue(it) },
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
): ModalBottomSheetState {
    // Arguments are passed on in the declared order. The defaults start hidden, with the hidden and
    // fully expanded detents.
    return com.composables.core.rememberModalBottomSheetState(initialValue, detents, animationSpec, sheetHeight, peekHeight, confirmValueChange, decayAnimationSpec)
}

private fun defaultSheetHeight(): Dp {
    // Returns a constant 125 dp, independent of content or screen size.
    return 125.dp
}

private fun collapsedHeight(it: Dp): Dp {
    // Returns 56 dp whatever screen height is passed, so both 800 dp and 400 dp give 56 dp.
    return 56.dp
}

private fun allowAnyValue(it: SheetDetent): Boolean {
    // Accepts every detent, so no state change is ever vetoed by default.
    return true
}
