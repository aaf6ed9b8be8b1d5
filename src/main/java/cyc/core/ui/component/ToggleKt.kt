/*
 * Draws a pill-shaped on/off switch whose track color and thumb position both animate toward
 * whatever `checked` currently is. A click plays a haptic cue and reports the inverted value
 * through `onValueChange`. The switch keeps no state of its own, so the caller must pass the new
 * value back in.
 */
package cyc.core.ui.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import animation.newPerceptualSpringSpec

import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.getLocalColorScheme
import app.core.ui.util.clickableFade

@Composable
fun Toggle(
    checked: Boolean,
    onValueChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hapticFeedback: HapticFeedback? = LocalHapticFeedback.current,
) {
    // The track fades between the scheme's primary color (on) and `surfaceContainerHigh` (off).
    val backgroundColor by animateColorAsState(
        targetValue = if (checked) getLocalColorScheme().current.primary else getLocalColorScheme().current.surfaceContainerHigh,
        animationSpec = tween(delayMillis = 10)
    )

    // The caller's modifier comes first, then a fixed 34 by 20 dp track.
    val toggleModifier = modifier.size(34.dp, 20.dp)
        .background(color = backgroundColor, shape = ShapeTokensHolder.shapeTokens.pillShape).run {
            if (!enabled) alpha(0.4f) else this
        }
        .clickableFade(enabled = enabled) {
            // The cue describes the change about to happen: a checked switch gets `ToggleOff`. A
            // null `hapticFeedback` skips the cue.
            hapticFeedback?.performHapticFeedback(
                if (checked) HapticFeedbackType.ToggleOff else HapticFeedbackType.ToggleOn
            )
            // Only the inverted value is reported; unless the caller updates `checked`, nothing
            // moves.
            onValueChange(!checked)
        }

    BoxWithConstraints(modifier = toggleModifier) {
        val toggleSize = 13.93f.dp
        val togglePadding = 3.04f.dp

        // With the 34 dp width, 34 − 13.93 − 3.04 = 17.03 dp, so the right gap matches the 3.04 dp
        // left gap.
        val checkedOffset = maxWidth - toggleSize - togglePadding
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        // Mirror the thumb offset in right-to-left layouts
        val offsetMultiplier = if (isRtl) -1 else 1

        // In right-to-left layouts the offset is negated, so checked gives −17.03 dp from the
        // start edge.
        val thumbPosition by animateDpAsState(
            targetValue = (if (checked) checkedOffset else togglePadding) * offsetMultiplier,
            animationSpec = newPerceptualSpringSpec(0.3f, 260f)
        )

        // The thumb is moved only at draw time through `graphicsLayer`, so its layout stays at the
        // start. It loses its shadow while disabled.
        Box(
            modifier = Modifier
                .size(toggleSize)
                .graphicsLayer { translationX = thumbPosition.toPx() }
                .shadow(
                    elevation = if (enabled) 4.dp else 0.dp,
                    shape = CircleShape
                )
                .background(color = Color.White, shape = CircleShape)
                .align(Alignment.CenterStart)
        )
    }
}
