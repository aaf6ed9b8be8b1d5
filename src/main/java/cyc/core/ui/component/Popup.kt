package cyc.core.ui.component

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.PopupPositionProvider

import kotlin.math.roundToInt

/**
 * Composition Local to access [PopupHostState].
 */
val LocalPopupHostState = staticCompositionLocalOf<PopupHostState> {
    // Reading this local with no provider in scope fails here at once; there is no fallback host.
    throw IllegalStateException(
        "No PopupHostState provided. Please ensure your content is wrapped with CycTheme."
    )
}

/**
 * 30% black, used whenever the caller passes no scrim color.
 */
private val DefaultScrimColor = Color.Black.copy(alpha = 0.3f)

/**
 * A Popup composable that draws an optional scrim (dimmer) behind the content.
 *
 * @param visible Controls the visibility of the popup content. Used for animation triggers.
 * @param positionProvider Strategy to position the popup. If null, the content is not anchored.
 * @param canShow Whether a back press dismisses the popup through [onDismiss] while it is visible. Defaults to false.
 * @param onDismiss Callback when user requests dismissal (e.g., back press or scrim click). If null, the popup cannot be dismissed by user actions.
 * @param scrimColor The color of the background scrim. Defaults to a semi-transparent black. Set to Color.Unspecified to disable the scrim.
 * @param content The content to be displayed, accepting a Transition state for animation.
 */
@Composable
fun Popup(
    visible: Boolean,
    positionProvider: PopupPositionProvider? = null,
    canShow: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    scrimColor: Color = DefaultScrimColor,
    content: @Composable (Transition<Boolean>) -> Unit
) {
    // Remembered once, so only the first value of visible seeds it; later values arrive through
    // targetState below.
    val transitionState = remember { MutableTransitionState(visible) }
    transitionState.targetState = visible
    // Once hidden and idle, nothing further is composed or registered. After visible turns false,
    // composition goes on until the exit animation settles.
    if (!transitionState.currentState && !transitionState.targetState && transitionState.isIdle) {
        return
    }
    val transition = rememberTransition(transitionState)
    // Goes between 0 and 1 with the default tween and is handed on as a lambda, so it is read when
    // called rather than at this composition.
    val alpha by transition.animateFloat(
        transitionSpec = {
            tween()
        },
        label = "FloatAnimation"
    ) { if (it) 1f else 0f }
    // The back press is only intercepted while all three hold, so during the exit animation
    // (visible false) it passes through.
    if (canShow && visible && onDismiss != null) {
        BackHandler(true, onDismiss)
    }

    Popup(
        positionProvider = positionProvider,
        onDismiss = onDismiss,
        scrimColor = scrimColor,
        scrimFraction = { alpha },
        content = { content(transition) }
    )
}

/**
 * Registers [content] with the [PopupHostState] from [LocalPopupHostState] while this composable is in composition.
 */
@OptIn(InternalCycApi::class)
@Composable
fun Popup(
    positionProvider: PopupPositionProvider? = null,
    onDismiss: (() -> Unit)? = null,
    scrimColor: Color = DefaultScrimColor,
    scrimFraction: () -> Float = { 1f },
    content: @Composable () -> Unit
) {
    val popupHost = LocalPopupHostState.current
    val density = LocalLayoutDirection.current
    // Wrapped so the once-remembered PopupLayoutState can be handed the latest lambdas below.
    val currentContent by rememberUpdatedState(content)
    val currentScrimFraction by rememberUpdatedState(scrimFraction)

    // Keyed on positionProvider: a new provider yields a new state object, which also restarts the
    // DisposableEffect keyed on it.
    val popupData = remember(positionProvider) {
        PopupLayoutState(
            positionProvider = positionProvider,
            onDismiss = onDismiss,
            scrimColor = scrimColor,
            scrimFraction = currentScrimFraction,
            content = currentContent
        )
    }
    // Update state for live properties
    popupData.onDismiss = onDismiss
    // Reassigned on every recomposition because remember captured only the first values.
    popupData.scrimColor = scrimColor
    popupData.scrimFraction = currentScrimFraction
    popupData.content = currentContent
    // Holds the current layout direction.
    popupData.layoutDirection = density

    // A zero-size marker placed where this composable sits; its parent's window bounds become the
    // anchor.
    if(positionProvider != null){
        // Anchor Layout: Captures the anchor's location in the window
        Layout(
            content = {},
            modifier = Modifier.onGloballyPositioned { coordinates ->
                updateAnchorBounds(popupData, coordinates)
            },
            measurePolicy = EmptyMeasurePolicy
        )
    }
    // Register with PopupHost
    DisposableEffect(popupData) {
        // On a new popupData, onDispose runs for the old object before this runs for the new one.
        popupHost.showPopup(popupData)
        onDispose {
            popupHost.hidePopup(popupData)
        }
    }
}

@OptIn(InternalCycApi::class)
@Composable
internal fun RenderPopup(
    popupData: PopupLayoutState,
) {
    val currentContent by rememberUpdatedState(popupData.content)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { size -> updateSize(popupData, size) },
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn before the content, so it sits beneath it in the Box. With a null onDismiss it is
        // drawn but disabled.
        if (popupData.scrimColor != Color.Unspecified) {
            Scrim(
                onClick = popupData.onDismiss ?: {},
                color = popupData.scrimColor,
                alpha = popupData.scrimFraction,
                tapEnabled = popupData.onDismiss != null
            )
        }
        // The offset is read at placement; alpha stays 0 until canShow, so the content is measured
        // but not seen before it can be placed.
        val contentModifier = if (popupData.positionProvider != null) {
            Modifier.offset { computeOffset(popupData, this) }.alpha(if(popupData.canShow) 1f else 0f)
        } else {
            Modifier
        }
        SimpleStack(modifier = contentModifier.onSizeChanged { updateContentSize(popupData, it) }) {
            currentContent()
        }
    }
}

/**
 * Receives the size of the full-size Box, which computeOffset treats as the container.
 */
private fun updateSize(popupData: PopupLayoutState, size: IntSize) {
    popupData.contentSize = size
}

/**
 * Receives the stack's own size, which computeOffset treats as the content size.
 */
private fun updateContentSize(popupData: PopupLayoutState, size: IntSize) {
    popupData.anchorSize = size
}

private fun updateAnchorBounds(popupData: PopupLayoutState, childCoordinates: LayoutCoordinates) {
    // The marker is zero-size, so its parent's coordinates stand for the anchor.
    val coordinates = childCoordinates.parentLayoutCoordinates
    if (coordinates != null && coordinates.isAttached) {
        val positionInWindow = coordinates.positionInWindow()
        val size = coordinates.size
        // Rounded to the nearest pixel, e.g. 10.6 becomes 11.
        val x = positionInWindow.x.roundToInt()
        val y = positionInWindow.y.roundToInt()
        popupData.anchorBounds = IntRect(IntOffset(x, y), size)
        popupData.visible = true
    } else {
        // With no attached parent the anchor collapses to an empty rect at the origin.
        popupData.anchorBounds = IntRect.Zero
        popupData.visible = true
    }
}

/**
 * Container 1080x1920, stack 300x200, popupOffset (900, -20): range is 0..780 by 0..1720, result
 * (780, 0). A stack larger than the container pins that axis to 0.
 */
private fun computeOffset(popupData: PopupLayoutState, density: Density): IntOffset {
    if (!popupData.canShow) return IntOffset.Zero
    val popupOffset = popupData.popupOffset
    val contentSize = popupData.contentSize
    val anchorSize = popupData.anchorSize

    // Calculate max offsets that keep the content inside the container (non-negative range)
    val width = (contentSize.width - (anchorSize?.width ?: 0)).coerceAtLeast(0)
    val height = (contentSize.height - (anchorSize?.height ?: 0)).coerceAtLeast(0)

    // Clamp the offset into that range
    val x = popupOffset.x.coerceIn(0, width)
    val y = popupOffset.y.coerceIn(0, height)
    return IntOffset(x, y)
}

@Composable
private fun SimpleStack(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Unlike a Box, every child is placed at the origin with no alignment.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = StackMeasurePolicy
    )
}
