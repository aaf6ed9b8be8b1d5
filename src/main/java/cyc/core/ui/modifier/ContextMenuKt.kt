package cyc.core.ui.modifier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.ui.component.Popup

/**
 * The default throws, so reading this without a provider above fails at the first read instead of
 * falling back to some state.
 */
val LocalContextMenuState = staticCompositionLocalOf<ContextMenuState> {
  defaultContextMenuState()
}

private fun defaultContextMenuState(): ContextMenuState {
  error("No ContextMenuState provided. Please wrap your app content with CycTheme.")
}

/** A context menu's content: it gets the press position and a dismiss action. */
typealias ContextMenuContent = @Composable (Offset, () -> Unit) -> Unit

@Composable
internal fun ContextMenuPopup(
  offset: Offset,
  edgePadding: Dp,
  dismissOnClickOutside: Boolean,
  onMenuDismiss: (() -> Unit)?,
  content: @Composable () -> Unit,
) {
  val density = LocalDensity.current
  // Density is a key so the pixel padding is recomputed when it changes; for example, 16.dp at
  // density 2.0 rounds to 32 px.
  val positionProvider = remember(offset, edgePadding, density) {
    AnchorPositionProvider(
      offset = offset,
      margin = with(density) { edgePadding.roundToPx() },
    )
  }

  Popup(
    positionProvider = positionProvider,
    onDismiss = if (dismissOnClickOutside) onMenuDismiss else null,
  ) {
    val transitionState = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(
      visibleState = transitionState,
      enter = fadeIn(animationSpec = tween(durationMillis = 230)) +
          scaleIn(
            animationSpec = spring(dampingRatio = 0.7f, stiffness = 600f),
            initialScale = 0.9f,
          ),
      exit = fadeOut(animationSpec = tween(durationMillis = 105)) +
          scaleOut(
            animationSpec = tween(durationMillis = 80),
            targetScale = 0.92f,
          ),
    ) {
      content()
    }
  }
}

/**
 * Creates a modifier that shows a context menu for the component.
 *
 * @param menuContent The composable content to display in the context menu
 * @param enabled Whether the modifier should be enabled, default is true
 * @param dismissOnClickOutside Whether the menu dismisses when clicking outside, default is true
 * @param hapticFeedbackEnabled Whether to perform haptic feedback when showing the menu, default is true
 * @param edgePadding The padding used when positioning the menu, default is 16.dp
 * @param onMenuShow Callback when the menu is shown, with the press position in this component
 * @param onMenuDismiss Callback when the menu is dismissed
 * @return The modifier for the composable
 */
fun Modifier.contextMenu(
  enabled: Boolean = true,
  dismissOnClickOutside: Boolean = true,
  hapticFeedbackEnabled: Boolean = true,
  edgePadding: Dp = 16.dp,
  onMenuShow: ((Offset) -> Unit)? = null,
  onMenuDismiss: (() -> Unit)? = null,
  menuContent: ContextMenuContent,
): Modifier = this then ContextMenuElement(
  menuContent = menuContent,
  enabled = enabled,
  dismissOnClickOutside = dismissOnClickOutside,
  hapticFeedbackEnabled = hapticFeedbackEnabled,
  edgePadding = edgePadding,
  onMenuShow = onMenuShow,
  onMenuDismiss = onMenuDismiss,
)

/**
 * Suspends until no pointer is pressed any more, consuming every pointer change
 * seen in the initial pass along the way.
 */
internal suspend fun AwaitPointerEventScope.awaitConsumeUntilUp() {
  // The do-while always waits for at least one event, even if no pointer is down on entry.
  // Consuming in the Initial pass, before descendants see the event, stops them from reacting to
  // this gesture. The final release event is consumed too before the loop exits.
  do {
    val event = awaitPointerEvent(PointerEventPass.Initial)
    event.changes.forEach { change ->
      change.consume()
    }
  } while (event.changes.any { it.pressed })
}
