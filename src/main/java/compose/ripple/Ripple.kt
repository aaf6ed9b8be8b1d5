/*
 * createRipple decides between a shared and a fresh ripple factory. rippleIndication and
 * RippleDefaults.createRipple forward their arguments to it unchanged, so all three give the same
 * result for the same arguments.
 */
package compose.ripple

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import cyc.core.ui.util.indication.RippleIndication
import cyc.core.ui.util.indication.getBoundedRipple
import cyc.core.ui.util.indication.getUnboundedRipple

/**
 * A ripple indication. With radius and color unspecified the shared bounded or unbounded ripple is
 * reused; otherwise a new one is made.
 */
fun createRipple(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
): IndicationNodeFactory =
    if (radius == Dp.Unspecified && color == Color.Unspecified) {
        // With both left unspecified, only bounded matters: createRipple(bounded = false) returns
        // the shared unbounded ripple.
        if (bounded) getBoundedRipple() else getUnboundedRipple()
    } else {
        // Setting just one of radius or color also lands here, and the other is passed on as
        // Unspecified.
        RippleIndication(bounded = bounded, radius = radius, color = color)
    }

fun rippleIndication(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
): IndicationNodeFactory = createRipple(bounded, radius, color)

object RippleDefaults {
    // The fully qualified call is needed: a bare createRipple here would resolve to this member
    // and call itself.
    fun createRipple(
        bounded: Boolean = true,
        radius: Dp = Dp.Unspecified,
        color: Color = Color.Unspecified,
    ): IndicationNodeFactory = compose.ripple.createRipple(bounded, radius, color)
}
