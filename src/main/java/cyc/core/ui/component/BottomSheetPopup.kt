package cyc.core.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.modifier.tapDismissible
import app.core.ui.util.LaunchedFirstDrawEffect
import app.core.ui.util.enterTransition
import app.core.ui.util.exitTransition
import ui.shape.SquircleShapeFactory

/**
 * Generic bottom sheet implemented via [Popup].
 *
 * - Presents content anchored at the bottom of the screen.
 * - Hides the software keyboard before calling [onDismissRequest].
 * - Provides default enter/exit animations and renders the sheet with:
 *   - Custom background color (theme color or provided color)
 *   - Rounded top corners
 * - When [autoFocus] is set, a [FocusRequester] is created, focused on first draw and handed to [content].
 */
@Composable
fun BottomSheetPopup(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    focusable: Boolean = true,
    autoFocus: Boolean = false,
    cornerRadius: Dp = 22.dp,
    color: Color = Color.Unspecified,
    enter: EnterTransition = enterTransition {
        // A damping ratio below 1 lets the spring overshoot a little before it settles.
        slideInVertically(spring(dampingRatio = 0.8f, stiffness = 380f)) { it }
        fadeIn(tween(durationMillis = 150))
    },
    exit: ExitTransition = exitTransition {
        // The fade ends at 180 ms, 20 ms before the 200 ms slide, so the sheet is already
        // invisible when it reaches its final offset.
        slideOutVertically(tween(durationMillis = 200)) { it }
        fadeOut(tween(durationMillis = 180))
    },
    content: @Composable ColumnScope.(Transition<Boolean>, FocusRequester?) -> Unit
) {
    val currentColorScheme = LocalColorScheme.current
    // May be null; the dismiss handler then skips hiding the keyboard but still calls
    // onDismissRequest.
    val keyboard = LocalSoftwareKeyboardController.current

    // Wrap dismissing so we can also hide the keyboard when dismissed.
    val dismissHandler: () -> Unit = {
        keyboard?.hide()
        onDismissRequest()
    }

    // Every dismissal the popup reports goes through dismissHandler, so the keyboard is hidden
    // first.
    Popup(
        visible = visible,
        canShow = focusable,
        onDismiss = dismissHandler,
    ) { transition ->
        // Only create a FocusRequester when auto focus is requested
        val focusRequester = if (autoFocus) remember { FocusRequester() } else null

        // Content must attach this requester to a focusable element, because requestFocus fails on
        // a requester attached to nothing.
        if (focusRequester != null) {
            LaunchedFirstDrawEffect {
                focusRequester.requestFocus()
            }
        }

        // Filling the screen with BottomCenter alignment is what anchors the sheet to the bottom
        // edge.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The sheet follows the popup's transition, so it plays its exit animation while that
            // transition moves to false.
            transition.AnimatedVisibility(
                visible = { it },
                enter = enter,
                exit = exit,
            ) {
                // Sheet container
                ColumnContainer(
                    modifier = modifier
                        .fillMaxWidth()
                        .tapDismissible(),
                    shape = SquircleShapeFactory.createSquircleShape(cornerRadius, cornerRadius, 0.dp, 0.dp, 0.6f),
                    backgroundColor = if (color.isSpecified) color else currentColorScheme.surface
                ) {
                    // Content can drive its own animations with the popup's transition
                    content(transition, focusRequester)
                }
            }
        }
    }
}
