package cyc.core.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.EaseOutCirc
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import animation.perceptualSpring
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.modifier.tapDismissible
import app.core.ui.util.enterTransition
import app.core.ui.util.exitTransition
import ui.shape.SquircleShapeFactory
import cyc.core.ui.modifier.constrainedSize

private val DefaultHorizontalPadding = 34.dp
private val DefaultVerticalPadding = 60.dp
private val MaxWidth = 378.dp
private val MaxHeight = 800.dp
private val DefaultEnterTransition: EnterTransition =
    enterTransition {
        // Offset is 1% of the lambda's input, truncated to Int, so 600 gives 6 and anything under
        // 100 gives 0.
        slideInVertically(tween(320)) { (it * 0.01f).toInt() }
        // Starts at 92% scale, pivoting at 70% of the height, so the card grows slightly upward
        // from below its center.
        scaleIn(perceptualSpring(0.4f, 365f), 0.92f, TransformOrigin(0.5f, 0.7f))
        fadeIn(tween(280))
    }

private val DefaultExitTransition: ExitTransition =
    exitTransition {
        // The exit runs in 130 to 160 ms, well under the 280 to 320 ms enter, and pivots a bit
        // lower at 78%.
        scaleOut(
            tween(130, easing = EaseOutCirc),
            0.88f,
            TransformOrigin(0.5f, 0.78f),
        )
        fadeOut(
            tween(160, easing = EaseOutCirc),
        )
    }

private val ShadowColor = Color(0x42000000)

/**
 * Dialog card shown in a popup. The card animates in and out with [enterTransition] and
 * [exitTransition] and is limited to 378.dp x 800.dp.
 *
 * @param visible Whether the dialog is shown.
 * @param onDismissRequest Called when the user asks to dismiss the dialog.
 * @param focusable Whether the popup is focusable.
 * @param horizontalPadding Minimum horizontal space kept on each side of the card. Unspecified or
 *   smaller values use 34.dp.
 * @param verticalPadding Minimum vertical space kept above and below the card. Unspecified or
 *   smaller values use 60.dp.
 * @param cornerRadius Card corner radius. Default 20dp.
 * @param containerColor Card fill color. Unspecified uses the theme's container color.
 * @param enterTransition Enter transition. Default is the slide + scaleIn (spring) + fadeIn chain.
 * @param exitTransition Exit transition. Default is scaleOut + fadeOut.
 * @param content Dialog content lambda. Receives the popup's visibility `Transition<Boolean>`.
 */
@Composable
fun Dialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    focusable: Boolean = true,
    horizontalPadding: Dp = Dp.Unspecified,
    verticalPadding: Dp = Dp.Unspecified,
    cornerRadius: Dp = 20.dp,
    containerColor: Color = Color.Unspecified,
    enterTransition: EnterTransition = DefaultEnterTransition,
    exitTransition: ExitTransition = DefaultExitTransition,
    content: @Composable ColumnScope.(transition: Transition<Boolean>) -> Unit,
) {
    val colors = LocalColorScheme.current

    Popup(
        visible = visible,
        canShow = focusable,
        onDismiss = onDismissRequest,
    ) { transition ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The card follows the popup's own transition, so its enter and exit stay in step with
            // the popup being shown and removed.
            transition.AnimatedVisibility(
                visible = { it },
                enter = enterTransition,
                exit = exitTransition,
            ) {
                // The same shape goes to both the shadow and the container, so the shadow matches
                // the card outline.
                val shape = SquircleShapeFactory.createSquircleShape(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.6f)
                ColumnContainer(
                    modifier =
                        modifier
                            .systemBarsPadding()
                            .shadow(
                                elevation = 40.dp,
                                shape = shape,
                                ambientColor = ShadowColor,
                                spotColor = ShadowColor,
                            ).constrainedSize { constraints ->
                                val hp =
                                    (if (horizontalPadding.isUnspecified) DefaultHorizontalPadding else horizontalPadding)
                                        .coerceAtLeast(DefaultHorizontalPadding)
                                // Padding never drops below the defaults. A vertical padding of
                                // 40.dp becomes 60.dp.
                                val vp =
                                    (if (verticalPadding.isUnspecified) DefaultVerticalPadding else verticalPadding)
                                        .coerceAtLeast(DefaultVerticalPadding)
                                val horizontalSpace = hp * 2
                                val verticalSpace = vp * 2
                                // The system bar padding is applied earlier in the chain, so these
                                // constraints already exclude the bars. On a 400.dp-wide space the
                                // limit is 400 - 68 = 332.dp, below the 378.dp cap. It is clamped
                                // to 0 when the space is narrower than the padding.
                                val maxWidth =
                                    minOf(
                                        MaxWidth.roundToPx(),
                                        (constraints.maxWidth - horizontalSpace.roundToPx()).coerceAtLeast(0),
                                    )
                                val maxHeight =
                                    minOf(
                                        MaxHeight.roundToPx(),
                                        (constraints.maxHeight - verticalSpace.roundToPx()).coerceAtLeast(0),
                                    )
                                constraints.copy(
                                    maxWidth = maxWidth,
                                    maxHeight = maxHeight,
                                )
                            }.tapDismissible(),
                    shape = shape,
                    backgroundColor = if (containerColor.isSpecified) containerColor else colors.surface,
                    outerBorder = if (colors.isLight) null else BorderStroke(1.dp, colors.outline),
                ) {
                    // Content gets the popup transition so child animations can follow it.
                    content(transition)
                }
            }
        }
    }
}
