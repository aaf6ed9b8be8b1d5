/*
 * Shows a right-aligned floating panel over a full-screen row, with a pill-shaped close button to
 * its right, each sliding, fading and scaling in under its own visibility lambda. The caller
 * supplies the panel content, which is placed in a blurred, bordered box. It also supplies a
 * shared HazeState, which both the box and the button use for their haze background. The
 * showContent lambda defaults to visible, so the button and the backdrop tap-to-dismiss follow the
 * panel unless the caller separates them. A tap on the backdrop and a press on the button both
 * call the same onDismiss.
 */
package app.feature.player.component.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.component.Button
import app.core.ui.util.hazeBackground
import dev.chrisbanes.haze.HazeInputScale
import dev.chrisbanes.haze.HazeState
import cyc.core.ui.util.brush.angledGradient

/**
 * A 1dp hairline border in translucent white, used here as the close button's outline.
 */
internal val panelBorder = BorderStroke(1.dp, Color(0x1AFFFFFF))
/**
 * Scaling pivots on the middle of the right edge, so both elements grow and shrink toward the
 * screen edge they sit against.
 */
private val transformOrigin = TransformOrigin(1f, 0.5f)

@Composable
internal fun PlayerFloatingPanel(
    visible: () -> Boolean,
    onDismiss: () -> Unit,
    hazeState: HazeState,
    modifier: Modifier = Modifier,
    showContent: () -> Boolean = visible,
    content: @Composable BoxScope.() -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxSize()
        .then(
            // While the close button is shown, a tap on the backdrop dismisses the panel.
            if (showContent()) {
                // Keying pointerInput on onDismiss restarts the gesture detector when a new lambda
                // arrives, so a stale callback is not kept. When showContent is false the modifier
                // is dropped, so backdrop taps are not consumed.
                Modifier.pointerInput(onDismiss) { detectTapGestures { onDismiss() } }
            } else Modifier
        ),
    horizontalArrangement = Arrangement.End,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The panel enters from 40% of its own width to the right, so a 300px-wide panel starts 120px
    // off. It leaves toward 30% of its width while shrinking to 0.92.
    AnimatedVisibility(
        visible = visible(),
        enter = slideInHorizontally(
            animationSpec = spring(dampingRatio = 0.7f, stiffness = 550f),
            initialOffsetX = { (it * 0.4f).toInt() },
        ) + fadeIn(animationSpec = tween(280)) +
            scaleIn(
                animationSpec = tween(260),
                initialScale = 0.9f,
                transformOrigin = transformOrigin,
            ),
        exit = slideOutHorizontally(
            animationSpec = tween(200),
            targetOffsetX = { (it * 0.3f).toInt() },
        ) + fadeOut(animationSpec = tween(200)) +
            scaleOut(
                animationSpec = tween(180),
                targetScale = 0.92f,
                transformOrigin = transformOrigin,
            ),
    ) {
        panelBox(
            modifier = modifier,
            hazeState = hazeState,
            content = content,
        )
    }
    // The close button slides its full width in and out. This makes it appear from the screen edge
    // rather than next to the panel.
    AnimatedVisibility(
        visible = showContent(),
        enter = slideInHorizontally(
            animationSpec = spring(dampingRatio = 0.88f, stiffness = 1000f),
            initialOffsetX = { it },
        ) + fadeIn(animationSpec = tween(250)) +
            scaleIn(
                animationSpec = spring(dampingRatio = 0.7f, stiffness = 500f),
                initialScale = 0.85f,
                transformOrigin = transformOrigin,
            ),
        exit = slideOutHorizontally(
            animationSpec = tween(200),
            targetOffsetX = { it },
        ) + fadeOut(animationSpec = tween(180)),
    ) {
        closeButton(
            onDismiss = onDismiss,
            hazeState = hazeState,
        )
    }
}

/**
 * Lays out the caller's content in a box at most 440dp tall, with a gradient border and a clipped
 * haze background.
 */
@Composable
private fun panelBox(
    modifier: Modifier,
    hazeState: HazeState,
    content: @Composable BoxScope.() -> Unit,
) {
    val shape = ShapeTokensHolder.shapeTokens.radius22
    // heightIn comes before the caller's modifier, so any height the caller asks for is still
    // capped at 440dp. The border is applied before clip, so the clip trims only the haze
    // background and the content, not the border stroke.
    Box(
        modifier = Modifier
            .heightIn(max = 440.dp)
            .then(modifier)
            .border(
                width = 1.7.dp,
                brush = Brush.angledGradient(
                    arrayOf(0f to Color(0x33FFFFFF), 1f to Color(0x0AFFFFFF)),
                    angle = 145f,
                ),
                shape = shape,
            )
            .clip(shape = shape)
            .hazeBackground(
                state = hazeState,
                tints = OverlayStyles.hazeStyles,
                fallbackTint = OverlayStyles.hazeStyle,
                blurRadius = 100.dp,
                inputScale = HazeInputScale.Fixed(0.12f),
            ),
        contentAlignment = Alignment.TopStart,
        content = content,
    )
}

/**
 * The close button uses the same haze state and overlay styles as the panel, so the two look
 * consistent.
 */
@Composable
private fun closeButton(onDismiss: () -> Unit, hazeState: HazeState) {
    Button(
        onClick = onDismiss,
        modifier = Modifier
            .padding(start = 22.dp, end = 28.dp)
            .size(
                width = 38.dp,
                height = 56.dp,
            ),
        hazeState = hazeState,
        hazeEffects = OverlayStyles.hazeStyles,
        hazeStyle = OverlayStyles.hazeStyle,
        indication = OverlayStyles.indicationFactory,
        border = panelBorder,
        shape = ShapeTokensHolder.shapeTokens.pillShape,
        content = PlayerFloatingPanelSingletons.buttonContent,
    )
}
