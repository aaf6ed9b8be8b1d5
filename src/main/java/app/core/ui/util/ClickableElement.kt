/*
 * Implements a clickable modifier as a modifier node element: the element carries the click
 * settings and an indication effect, creates a Node once and pushes new settings into it on
 * update. The Node delegates to a pointer-input node that detects taps and reports press
 * interactions, and to an indication node that draws from those interactions; it also supplies its
 * own accessibility semantics. IndicationEffect selects either a ripple or a transform indication.
 */
package app.core.ui.util

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import cyc.core.ui.util.indication.RippleIndication
import cyc.core.ui.util.indication.TransformIndication
import cyc.core.ui.util.indication.getBoundedRipple
import cyc.core.ui.util.indication.getUnboundedRipple

/**
 * Compose calls update only when a new element is not equal to the previous one, so equals and
 * hashCode decide when the node receives new settings.
 */
internal class ClickableElement(
    private val interactionSource: MutableInteractionSource?,
    private val interactive: Boolean,
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val effect: IndicationEffect,
    private val onClick: () -> Unit,
) : ModifierNodeElement<ClickableElement.Node>() {

    /**
     * Called once when the modifier is first attached; later changes go through update on the same
     * Node.
     */
    override fun create(): Node {
        return Node(interactionSource, interactive, enabled, onClickLabel, role, effect, onClick)
    }

    override fun update(node: Node) {
        node.update(interactionSource, interactive, enabled, onClickLabel, role, effect, onClick)
    }

    override fun InspectorInfo.inspectableProperties() {
        // The name includes the effect's text form, e.g. clickableTransform(...) for a Transform
        // effect.
        name = "clickable$effect"
        properties["enabled"] = enabled
        properties["onClick"] = onClick
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["effect"] = effect
        properties["interactionSource"] = interactionSource
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false
        other as ClickableElement

        if (interactionSource != other.interactionSource) return false
        if (enabled != other.enabled) return false
        if (onClickLabel != other.onClickLabel) return false
        if (role != other.role) return false
        if (onClick != other.onClick) return false
        if (effect != other.effect) return false

        return true
    }

    /**
     * Combines the same six fields that equals compares, so equal elements hash equally.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + (onClickLabel?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        result = 31 * result + effect.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        return result
    }

    /**
     * Holds the live settings in vars that update overwrites in place, so the gesture and
     * semantics code read the latest values.
     */
    class Node(
        private var interactionSource: MutableInteractionSource?,
        private var interactive: Boolean,
        private var enabled: Boolean,
        private var onClickLabel: String?,
        private var role: Role?,
        private var effect: IndicationEffect,
        private var onClick: () -> Unit,
    ) : DelegatingNode(), CompositionLocalConsumerModifierNode, SemanticsModifierNode {

        // Presses are reported here, so the indication built from the effect can show them.
        private var source = interactionSource ?: MutableInteractionSource()
        /**
         * Kept in a field so update can undelegate it when the effect or source changes.
         */
        private var indicationNode: DelegatableNode = delegate(effect.createIndication().create(source))

        init {
            // Delegated once and never replaced; its lambdas read enabled, source and onClick from
            // the node, so changes made by update apply to the next gesture.
            delegate(SuspendingPointerInputModifierNode {
                detectTapGestures(
                    onPress = { offset ->
                        if (enabled) {
                            // Reached only while enabled; a disabled node emits nothing, so its
                            // indication does not react.
                            val press = PressInteraction.Press(offset)
                            source.emit(press)
                            // tryAwaitRelease is true when the pointer is lifted and false when
                            // the gesture is cancelled, so each Press ends with either a Release
                            // or a Cancel and the indication can finish its effect.
                            source.emit(if (tryAwaitRelease()) PressInteraction.Release(press) else PressInteraction.Cancel(press))
                        }
                    },
                    onTap = { if (enabled) onClick() },
                )
            })
        }

        /**
         * Exposes the role when one is set, a click action that runs onClick and reports success
         * by returning true, and the disabled flag when not enabled.
         */
        override fun SemanticsPropertyReceiver.applySemantics() {
            // The node's own role; a bare `role` here would read the receiver's semantics property.
            this@Node.role?.let { this.role = it }
            onClick(label = onClickLabel) { onClick(); true }
            if (!enabled) disabled()
        }

        fun update(
            interactionSource: MutableInteractionSource?,
            interactive: Boolean,
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            effect: IndicationEffect,
            onClick: () -> Unit,
        ) {
            // A new indication is built when the effect or the interaction source changes.
            if (effect != this.effect || interactionSource != this.interactionSource) {
                // The old indication is removed before the new one is delegated, so only one of
                // them draws.
                undelegate(indicationNode)
                // A null source again gets a private one; when both the old and new sources are
                // null and the effect is equal, this branch is skipped and the existing private
                // source stays.
                source = interactionSource ?: MutableInteractionSource()
                indicationNode = delegate(effect.createIndication().create(source))
            }
            // Every field is overwritten even when unchanged; the comparison above needs the old
            // values, so it must run first.
            this.interactionSource = interactionSource
            this.interactive = interactive
            this.enabled = enabled
            this.onClickLabel = onClickLabel
            this.role = role
            this.effect = effect
            this.onClick = onClick
            // Label, role, enabled and onClick may have changed, so semantics are recomputed after
            // every update.
            invalidateSemantics()
        }
    }

    /**
     * Both variants are data classes, so value equality lets ClickableElement and update skip
     * rebuilding when an equal effect is passed again.
     */
    sealed interface IndicationEffect {
        fun createIndication(): IndicationNodeFactory

        data class Ripple(
            val bounded: Boolean,
            val radius: Dp,
            val color: Color,
            val alpha: Float,
        ) : IndicationEffect {
            override fun createIndication(): IndicationNodeFactory {
                val colorProducer = { color }
                // Default radius, color and alpha reuse the shared ripple instances
                return if (radius.value.isNaN() && color.value == 16UL && this.alpha == 0.06f) {
                    if (bounded) getBoundedRipple() else getUnboundedRipple()
                } else {
                    // Any custom radius, color or alpha builds a new RippleIndication whose color
                    // producer returns the fixed color.
                    RippleIndication(bounded, radius, this.alpha, ColorProducer(colorProducer))
                }
            }
        }

        data class Transform(
            val alpha: Float = Float.NaN,
            val scaleX: Float = Float.NaN,
            val scaleY: Float = Float.NaN,
            val transformOrigin: TransformOrigin = TransformOrigin.Center,
        ) : IndicationEffect {
            /**
             * Passes the four fields straight to a new TransformIndication each time it is called.
             */
            override fun createIndication(): TransformIndication {
                return TransformIndication(alpha, scaleX, scaleY, transformOrigin)
            }
        }
    }
}
