/*
 * Gives a node context-menu behavior: a long press publishes a menu description to the shared
 * LocalContextMenuState. Two delegated nodes share the expanded flag. A suspending pointer-input
 * node runs the gesture loop that opens the menu, sets expanded and holds it until the pointer
 * lifts. A plain pointer-input node consumes every change in the Initial pass while expanded is
 * set. Menu positions come from the coordinates that onPlaced stores, so no menu opens before the
 * first placement. update swaps the settings in place, and onDetach clears any shown menu.
 */
package cyc.core.ui.modifier

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Delegating node that adds context menu behavior.
 *
 * Uses delegate pattern to combine PointerInputModifierNode and SuspendingPointerInputModifierNode
 * for event consumption and long-press detection.
 */
internal class ContextMenuNode(
    private var menuContent: ContextMenuContent,
    private var longPressEnabled: Boolean,
    private var dismissOnTap: Boolean,
    private var hapticFeedback: Boolean,
    private var spacing: Dp,
    private var onOpen: ((Offset) -> Unit)?,
    private var onDismiss: (() -> Unit)?,
) : DelegatingNode(), LayoutAwareModifierNode, CompositionLocalConsumerModifierNode {

    /**
     * True only from a recognized long press until the gesture ends or is cancelled.
     */
    private var expanded = false
    /**
     * Stays null until the first onPlaced, and a long press made while it is null is ignored.
     */
    private var anchorCoordinates: LayoutCoordinates? = null

    init {
        delegate(
            object : PointerInputModifierNode, Modifier.Node() {
                override fun onPointerEvent(
                    pointerEvent: PointerEvent,
                    pass: PointerEventPass,
                    bounds: IntSize,
                ) {
                    // While the menu is expanded, consume all changes so they don't
                    // reach the elements behind the menu
                    if (expanded && pass == PointerEventPass.Initial) {
                        // Consuming in the Initial pass, which runs parent-to-child before the
                        // Main pass, marks the changes as consumed before descendants see them.
                        pointerEvent.changes.forEach { it.consume() }
                    }
                }

                override fun onCancelPointerInput() {
                    // Cancellation ends the gesture, so the expanded flag must not outlive it.
                    expanded = false
                }
            }
        )

        delegate(SuspendingPointerInputModifierNode {
            handleLongPress(this)
        })
    }

    /**
     * The gesture loop reads these fields each time it checks them, so new values take effect
     * without restarting the pointer-input coroutine.
     */
    fun update(
        menuContent: ContextMenuContent,
        longPressEnabled: Boolean,
        dismissOnTap: Boolean,
        hapticFeedback: Boolean,
        spacing: Dp,
        onOpen: ((Offset) -> Unit)?,
        onDismiss: (() -> Unit)?,
    ) {
        this.menuContent = menuContent
        this.longPressEnabled = longPressEnabled
        this.dismissOnTap = dismissOnTap
        this.hapticFeedback = hapticFeedback
        this.spacing = spacing
        this.onOpen = onOpen
        this.onDismiss = onDismiss
    }

    private suspend fun handleLongPress(scope: PointerInputScope) {
        with(scope) {
            awaitEachGesture {
                // requireUnconsumed = false lets a down already consumed by a child still start a
                // long press.
                val down = awaitFirstDown(requireUnconsumed = false)

                if (!longPressEnabled) {
                    // With long press off, the gesture is followed to its end without opening
                    // anything.
                    waitForUpOrCancellation()
                    return@awaitEachGesture
                }

                // A null result means the press ended or was cancelled before the long-press
                // timeout.
                val longPress = awaitLongPressOrCancellation(down.id) ?: return@awaitEachGesture
                // Checked again because update may have disabled long press during the wait.
                if (!longPressEnabled) return@awaitEachGesture
                val anchor = anchorCoordinates ?: return@awaitEachGesture

                // Calculate menu position
                val localPosition = longPress.position
                // The same point is kept in local, screen and window space, so the menu state can
                // place the menu in any of them.
                val screenPosition = anchor.localToScreen(localPosition)
                val windowPosition = anchor.localToWindow(localPosition)

                // Consumed so other gesture handlers see this long press as already used.
                longPress.consume()
                expanded = true

                if (hapticFeedback) {
                    currentValueOf(LocalHapticFeedback)
                        .performHapticFeedback(HapticFeedbackType.ContextClick)
                }

                // Show the menu through the shared ContextMenuState
                val contextMenuState = currentValueOf(LocalContextMenuState)
                contextMenuState.showMenu(
                    ContextMenuState.MenuInfo(
                        localPosition = localPosition,
                        windowPosition = windowPosition,
                        screenPosition = screenPosition,
                        edgePadding = spacing,
                        content = menuContent,
                        dismissOnClickOutside = dismissOnTap,
                        onDismiss = onDismiss,
                    )
                )
                // Runs after showMenu, so onOpen sees the menu already published and receives the
                // local position.
                onOpen?.invoke(localPosition)

                try {
                    awaitConsumeUntilUp()
                } finally {
                    // The finally block also runs when the coroutine is cancelled, so expanded is
                    // cleared in every case.
                    expanded = false
                }
            }
        }
    }

    override fun onDetach() {
        expanded = false
        // Clear context menu when node is removed
        runCatching {
            currentValueOf(LocalContextMenuState)
        }.getOrNull()?.clearMenu()
        super.onDetach()
    }

    override fun onPlaced(coordinates: LayoutCoordinates) {
        // Called on each placement, so the anchor tracks the node's latest position.
        anchorCoordinates = coordinates
    }

    /**
     * Only forwards to the default. The size is not used, because positions come from
     * anchorCoordinates.
     */
    override fun onRemeasured(size: IntSize) {
        super.onRemeasured(size)
    }
}
