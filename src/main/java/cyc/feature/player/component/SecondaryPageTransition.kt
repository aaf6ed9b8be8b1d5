package cyc.feature.player.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Animated page transition for switching between primary and
 * secondary content within the expanded player.
 *
 * Uses [AnimatedContent] with the following enter/exit animations:
 * - Forward (Primary -> Secondary): secondary slides up and fades in,
 *   primary scales out and fades out
 * - Backward (Secondary -> Primary): primary fades in,
 *   secondary slides down and fades out
 *
 * The [showSecondary] boolean determines whether [secondaryContent]
 * or [primaryContent] is currently visible.
 *
 * ```
 * SecondaryPageTransition(
 *     showSecondary = isSecondaryPageShowing,
 *     primaryContent = { MainScreen() },
 *     secondaryContent = { SettingsScreen() },
 * )
 * ```
 */
@Composable
fun SecondaryPageTransition(
    showSecondary: Boolean,
    modifier: Modifier = Modifier,
    primaryContent: @Composable () -> Unit,
    secondaryContent: @Composable () -> Unit,
) {
    // targetState is the new showSecondary value inside transitionSpec. True picks the forward
    // spec, and false picks the back spec. Forward: for 400px content the secondary page starts
    // 50px lower (400 / 8). The primary grows to 1.08× over 250ms, but its fade ends at 220ms
    // (20ms delay + 200ms), so the last 30ms of scaling is invisible.
    AnimatedContent(
        targetState = showSecondary,
        modifier = modifier,
        transitionSpec = {
            if (targetState) {
                // Navigating TO secondary: slide in from below + fade in,
                // primary scales out toward the viewer + fades out
                ContentTransform(
                    slideInVertically(
                        animationSpec = tween(durationMillis = 200, delayMillis = 0),
                        initialOffsetY = { it / 8 },
                    ) + fadeIn(
                        animationSpec = tween(durationMillis = 200, delayMillis = 0),
                    ),
                    scaleOut(
                        animationSpec = tween(durationMillis = 250),
                        targetScale = 1.08f,
                    ) + fadeOut(
                        animationSpec = tween(durationMillis = 200, delayMillis = 20),
                    ),
                )
            } else {
                // Navigating BACK to primary: primary fades in,
                // secondary slides down + fades out
                ContentTransform(
                    fadeIn(
                        animationSpec = tween(durationMillis = 200, delayMillis = 0),
                    ),
                    slideOutVertically(
                        animationSpec = tween(durationMillis = 210, delayMillis = 0),
                        targetOffsetY = { it / 5 },
                    ) + fadeOut(
                        animationSpec = tween(durationMillis = 120, delayMillis = 0),
                    ),
                )
            }
        },
    ) { showSec ->
        if (showSec) {
            // showSec is the state this slot was created for, not the latest showSecondary. The
            // outgoing page keeps drawing its own content while it animates out. Going back, 400px
            // content slides 80px down (400 / 5) over 210ms but is fully faded after 120ms.
            secondaryContent()
        } else {
            primaryContent()
        }
    }
}
