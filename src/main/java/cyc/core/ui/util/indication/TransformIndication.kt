/*
 * Animates a composable's alpha and scale while it is pressed, as a Compose indication. The
 * factory holds the target values, using NaN to leave a property untouched, and creates one Node
 * for each interaction source. Each Node keeps one Animatable per active property, all resting at
 * 1f. It draws its content on a graphics layer whose block multiplies by those values. A coroutine
 * started on attach moves the values toward the targets on press and back to 1f on any other
 * interaction.
 */
package cyc.core.ui.util.indication

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implementation of [Indication] that applies transformations to any composable when it's pressed.
 *
 * @param alpha The alpha value that should be applied on press. Defaults to unspecified (ignored)
 * @param scaleX The scaleX value that should be applied on press.. Defaults to unspecified (ignored)
 * @param scaleY The scaleY value that should be applied on press.. Defaults to unspecified (ignored)
 * @param transformOrigin The [TransformOrigin] to use for transformations. Defaults to the center of the layout
 */
@Stable
class TransformIndication(
    val alpha: Float = Float.NaN,
    val scaleX: Float = Float.NaN,
    val scaleY: Float = Float.NaN,
    val transformOrigin: TransformOrigin = TransformOrigin.Center,
) : IndicationNodeFactory {

    /**
     * The framework calls this for each interaction source, so every Node gets its own animation
     * state copied from this factory's values.
     */
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return Node(
            interactionSource = interactionSource,
            alpha = alpha,
            scaleX = scaleX,
            scaleY = scaleY,
            transformOrigin = transformOrigin,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformIndication) return false

        // Float.equals treats NaN as equal to itself, so two instances built with the default
        // values compare equal; IEEE comparison with == would make them always unequal.
        return alpha.equals(other.alpha) &&
                scaleX.equals(other.scaleX) &&
                scaleY.equals(other.scaleY) &&
                transformOrigin == other.transformOrigin
    }

    /**
     * Combines the same four fields that equals compares, keeping equal instances at equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = alpha.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + transformOrigin.hashCode()
        return result
    }

    class Node(
        private val interactionSource: InteractionSource,
        internal val alpha: Float,
        internal val scaleX: Float,
        internal val scaleY: Float,
        private val transformOrigin: TransformOrigin,
    ) :
        DelegatingNode() {

        /**
         * A property given as NaN gets no Animatable, and the layer block then leaves it
         * unchanged; the others start at 1f, the unpressed state.
         */
        internal val alphaAnimatable = if (!alpha.isNaN()) Animatable(1f) else null
        private val scaleXAnimatable = if (!scaleX.isNaN()) Animatable(1f) else null
        private val scaleYAnimatable = if (!scaleY.isNaN()) Animatable(1f) else null

        /**
         * Multiplies rather than assigns, so 1f means no change; with scaleX = 0.9f, halfway
         * through the press animation the value is 0.95f and the layer's scaleX becomes 0.95f.
         */
        private var layerBlock: GraphicsLayerScope.() -> Unit = {
            alphaAnimatable?.let { this.alpha *= it.value }
            scaleXAnimatable?.let { this.scaleX *= it.value }
            scaleYAnimatable?.let { this.scaleY *= it.value }
            this.transformOrigin = this@Node.transformOrigin
        }

        init {
            // Places the content on a layer that applies the animated transformations
            delegate(object : Modifier.Node(), LayoutModifierNode {
                override fun MeasureScope.measure(
                    measurable: Measurable,
                    constraints: Constraints
                ): MeasureResult {
                    // The size and constraints pass through unchanged, so the indication never
                    // affects layout.
                    val placeable = measurable.measure(constraints)
                    return layout(placeable.width, placeable.height) {
                        // Animatable values are read inside the layer block, so animation frames
                        // update only the layer, without remeasuring or re-placing the content.
                        placeable.placeWithLayer(x = 0, y = 0, layerBlock = layerBlock)
                    }
                }
            })
        }

        override fun onAttach() {
            // The node's coroutineScope is cancelled when the node detaches, which stops
            // collection and any running animations.
            coroutineScope.launch {
                interactionSource.interactions.collectLatest { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> {
                            // These launches belong to the outer coroutine, so collectLatest does
                            // not cancel them; each property animates in parallel.
                            alphaAnimatable?.let {
                                launch {
                                    it.animateTo(alpha)
                                }
                            }
                            scaleXAnimatable?.let {
                                launch {
                                    it.animateTo(scaleX)
                                }
                            }
                            scaleYAnimatable?.let {
                                launch {
                                    it.animateTo(scaleY)
                                }
                            }
                        }

                        else -> {
                            // Every non-press interaction, including release and cancel, returns
                            // the values to 1f; animateTo on the same Animatable interrupts a
                            // press animation still running.
                            alphaAnimatable?.let {
                                launch {
                                    it.animateTo(1f)
                                }
                            }
                            scaleXAnimatable?.let {
                                launch {
                                    it.animateTo(1f)
                                }
                            }
                            scaleYAnimatable?.let {
                                launch {
                                    it.animateTo(1f)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
