/*
 * Shows a short message bubble centred on screen whenever a toast event arrives and hides it after
 * that event's duration. The LaunchedEffect collects events from EventCenter and writes them into
 * the toastData state. A non-null value opens the Popup, and the Popup's boolean transition drives
 * the scale, fade and slide of the bubble. ToastContent draws the optional icon and the message
 * inside the styled row.
 */
package cyc.core.ui.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import app.icons.warningCircle
import app.icons2.check18

import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.ToastData
import cyc.core.foundation.event.ToastIcon
import cyc.core.foundation.event.collectToastEvent
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.Typography

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Text colour is fixed for both themes; only the background below changes with colors.isDark.
 */
private val TextColor = Color(0xf2ffffff)
@Composable
fun Toast() {
    val density = LocalDensity.current
    val colors = LocalColorScheme.current

    // Single source of truth: non-null means the popup is shown, and a new value swaps the content
    // in place.
    var toastData by remember { mutableStateOf<ToastData?>(null) }

    // Converted once from dp to px because translationY in graphicsLayer takes pixels.
    val toPx = with(density) { 8.dp.toPx() }

    Popup(
        toastData != null,
        CenterPopupPositionProvider,
        onDismiss = null,
        scrimColor = Color.Transparent,
    ) { transition ->
        val scale: State<Float> =
            transition.animateFloat(
                transitionSpec = {
                    when {
                        // Showing uses a slightly underdamped spring for a small bounce, and
                        // hiding uses a plain tween of 188 ms.
                        targetState -> spring(dampingRatio = 0.78f, stiffness = 300f)
                        else -> tween(188)
                    }
                },
                label = "FloatAnimation",
            )
            { value ->
                when {
                    // The bubble grows from 92% to full size on entry and shrinks back on exit.
                    value -> 1f
                    else -> 0.92f
                }
            }
        val alpha: State<Float> =
            transition.animateFloat(
                transitionSpec = {
                    when {
                        // Fading in takes 270 ms and fading out takes 180 ms, so hiding feels
                        // quicker than showing.
                        targetState -> tween(270)
                        else -> tween(180)
                    }
                },
                label = "FloatAnimation",
            )
            { value ->
                when {
                    value -> 1f
                    else -> 0f
                }
            }
        val offset: State<Float> =
            transition.animateFloat(
                transitionSpec = {
                    when {
                        targetState -> tween(250)
                        else -> tween(200)
                    }
                },
                label = "FloatAnimation",
            )
            { value ->
                when {
                    // Positive translationY moves the bubble down, so it enters 8 dp low and rises
                    // to its resting place, then sinks again when hidden.
                    value -> 0f
                    else -> toPx
                }
            }
        // Keyed on toastData, so a new message arriving while visible cross-fades inside the open
        // popup instead of closing and reopening it. SizeTransform(false) animates the width
        // change over 150 ms without clipping.
        AnimatedContent(
            toastData,
            transitionSpec = {
                fadeIn(
                    animationSpec = tween(280),
                )
                    .togetherWith(
                        fadeOut(
                            animationSpec = tween(200)
                        )
                    )
                    .using(
                        SizeTransform(false) { _, _ ->
                            tween(150)
                        }
                    )
            },
            contentAlignment = Alignment.Center,
        ) loop@{ toastData ->
            toastData ?: return@loop
            ToastContent(
                toastData,
                colors,
                Modifier
                    .height(46.dp)
                    .graphicsLayer {
                        // Reading the animated states inside the graphicsLayer block keeps each
                        // frame in the layer phase rather than recomposing ToastContent.
                        scaleX = scale.value
                        scaleY = scale.value
                        this.alpha = alpha.value
                        translationY = offset.value
                    }
                    .clip(ShapeTokensHolder.shapeTokens.pillShape)
                    .background(if (colors.isDark) Color(0xf733363c) else Color(0xfa47484b))
                    .padding(
                        start = 18.dp,
                        end = if (toastData.icon != ToastIcon.None) 23.dp else 18.dp
                    )
            )
        }
    }
    // Keyed on Unit, so collection starts once and lasts while Toast stays in composition.
    LaunchedEffect(Unit) {
        var dismissJob: Job? = null
        EventCenter.collectToastEvent { data ->
            // A newer toast replaces the pending dismissal of the previous one
            dismissJob?.cancel()
            // Each event gets its own show-wait-clear job. If toast A (2000 ms) is replaced by B
            // at 1500 ms, A's job is cancelled before it clears the state, and B stays until 1500
            // + B.duration.
            dismissJob = launch {
                toastData = data
                delay(data.duration)
                toastData = null
            }
        }
    }
}

@Composable
fun ToastContent(toastData: ToastData, colors: ThemeColors, modifier: Modifier = Modifier) {
    Row(
        modifier,
        Arrangement.spacedBy(7.dp),
        Alignment.CenterVertically
    ) {
        // With ToastIcon.None there is no icon, and the caller also evens out the end padding to
        // 18 dp.
        if (toastData.icon != ToastIcon.None) {
            // Any icon other than Warning falls back to the success check mark.
            val warning = toastData.icon == ToastIcon.Warning
            Icon(
                imageVector = if (warning) ComponentTokenHolder.componentTokens.primary.warningCircle
                else ComponentTokenHolder.componentTokens.disabled.check18,
                modifier = Modifier.size(if (warning) 19.dp else 18.dp),
                tint = if (warning) colors.warning else colors.success,
            )
        }
        // Capped at 260 dp, so long messages stay on one line within the pill instead of widening
        // it further.
        TextSingleLine(
            toastData.message,
            Modifier.widthIn(max = 260.dp),
            TextColor,
            Typography.labelLarge
        )
    }
}
