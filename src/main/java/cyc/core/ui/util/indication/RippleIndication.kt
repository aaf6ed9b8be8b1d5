/*
 * Builds Compose ripple nodes from four settings: bounded, radius, a base alpha and an optional
 * color producer, which create hands to createRippleModifierNode for each interaction source. The
 * base alpha is the pressed alpha and is scaled down for the other states. A null producer falls
 * back to one that calls getRippleColor. equals and hashCode cover all four settings.
 */
package cyc.core.ui.util.indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.createRippleModifierNode
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp

@Stable
class RippleIndication(
    private val bounded: Boolean,
    private val radius: Dp,
    private val alpha: Float,
    private val colorProducer: ColorProducer?
) : IndicationNodeFactory {
    /**
     * Two instances built through the Color constructor with the same color are still unequal,
     * because each wraps the color in a new anonymous producer that keeps identity equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleIndication) return false
        if (bounded != other.bounded) return false
        if (radius != other.radius) return false
        if (colorProducer != other.colorProducer) return false
        if (alpha != other.alpha) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bounded.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + colorProducer.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    private object DefaultColorProducer : ColorProducer {
        override fun invoke(): Color = getRippleColor()
    }

    /**
     * With the default alpha 0.06 this gives dragged 0.027, focused 0.0438, hovered 0.03 and
     * pressed 0.06.
     */
    private val rippleAlpha = RippleAlpha(
        draggedAlpha = alpha * 0.45f,
        focusedAlpha = alpha * 0.73f,
        hoveredAlpha = alpha * 0.5f,
        pressedAlpha = alpha
    )

    /**
     * Wraps a fixed Color in a producer; Color.Unspecified falls back to DefaultColorProducer.
     */
    constructor(
        bounded: Boolean = true,
        radius: Dp = Dp.Unspecified,
        alpha: Float = 0.06f,
        color: Color = Color.Unspecified
    ) : this(
        bounded,
        radius,
        alpha,
        if (color == Color.Unspecified) null else object : ColorProducer {
            override fun invoke(): Color = color
        }
    )

    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return createRippleModifierNode(
            interactionSource = interactionSource,
            bounded = bounded,
            radius = radius,
            color = colorProducer ?: DefaultColorProducer,
            rippleAlpha = { return@createRippleModifierNode rippleAlpha }
        )
    }
}
