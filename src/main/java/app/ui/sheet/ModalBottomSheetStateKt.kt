package app.ui.sheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.composables.core.e1_2
import com.composables.core.t0_2
import com.composables.core.y

@Composable
fun rememberModalBottomSheetState(
    initialValue: e1_2 = e1_2.b(),
    detents: List<e1_2> = listOf(e1_2.b(), e1_2.a()),
    animationSpec: AnimationSpec<Float> = tween(),
    sheetHeight: () -> Dp = { defaultSheetHeight() },
    peekHeight: (screenHeight: Dp) -> Dp = { collapsedHeight(it) },
    confirmValueChange: (state: e1_2) -> Boolean = { allowAnyValue(it) },
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
): t0_2 {
    // Arguments are passed to y in the declared order. The defaults start at e1_2.b() with detents
    // b then a.
    return y(initialValue, detents, animationSpec, sheetHeight, peekHeight, confirmValueChange, decayAnimationSpec)
}

private fun defaultSheetHeight(): Dp {
    // Fixed height, whatever the screen size.
    return 125.dp
}

private fun collapsedHeight(it: Dp): Dp {
    // The screen height argument is ignored, so the result is always 56.dp.
    return 56.dp
}

private fun allowAnyValue(it: e1_2): Boolean {
    // Every value change is accepted.
    return true
}
