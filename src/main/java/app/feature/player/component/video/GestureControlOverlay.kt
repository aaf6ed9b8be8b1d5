/*
 * Shows a short-lived pill-shaped indicator over the video while a brightness, volume or
 * long-press speed-up gesture is active. GestureControlOverlay gets visibility from the gesture
 * state through isIndicatorVisible, fades the overlay in and out, and picks an indicator by
 * gesture type. Brightness and volume use ControlIndicator with a level bar filled to the current
 * value. The speed-up case passes a text label as trailing content, which takes the bar's place.
 * Sizes and paddings switch on the store's isFullscreen flag, and the speed-up arrows draw a
 * vector that is built once and cached in a file-level variable.
 */
package app.feature.player.component.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.animation.BrightnessIndicator
import cyc.core.ui.animation.VolumeIndicator
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.padding as edgePadding
import cyc.data.DataStores
import cyc.feature.player.util.PlayerGestureState

/**
 * Track color of the level bar, drawn under the filled part.
 */
private val dimColor = Color(0x4DFFFFFF)

@Composable
fun GestureControlOverlay(
    controlsStore: PlayerControlsStore,
    gestureState: PlayerGestureState,
    modifier: Modifier = Modifier,
) {
    // derivedStateOf recomputes only when state read by isIndicatorVisible changes, so this scope
    // is invalidated only when the boolean flips, not on every brightness or volume step.
    val shouldShow by remember { derivedStateOf { isIndicatorVisible(gestureState) } }

    // Fades in over 150 ms and out over 300 ms. The content stays composed during the fade-out and
    // the when below is evaluated again then, so a gesture type outside the three listed cases
    // leaves an empty box while it fades.
    AnimatedVisibility(
        visible = shouldShow,
        modifier = modifier,
        enter = fadeIn(tween(150)),
        exit = fadeOut(tween(300)),
    ) {
        // With TopCenter alignment, the top half of this vertical padding sets how far the pill
        // sits from the top edge: 43 dp in fullscreen, 28 dp otherwise.
        Box(
            Modifier
                .fillMaxSize()
                .padding(vertical = if (controlsStore.isFullscreen) 43.dp else 28.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            when (gestureState.gestureType) {
                PlayerGestureState.GestureType.Brightness -> {
                    // Read here for the bar and again inside the content lambda for the icon, so
                    // both show the brightness at the time each is composed.
                    val fraction = gestureState.brightness
                    ControlIndicator(
                        store = controlsStore,
                        content = {
                            val level = gestureState.brightness
                            BrightnessIndicator(
                                progress = level,
                                size = (if (controlsStore.isFullscreen) 24 else 18).dp,
                                brightColor = Color.White,
                                dimColor = Color.White,
                            )
                        },
                        fraction = fraction,
                    )
                }
                PlayerGestureState.GestureType.Volume -> {
                    val fraction = gestureState.volume
                    // The icon gets a lambda, remembered per gestureState, so the volume is read
                    // wherever VolumeIndicator invokes it rather than when this content is
                    // composed; the bar uses the value read above.
                    ControlIndicator(
                        store = controlsStore,
                        content = {
                            val level = remember(gestureState) { { gestureState.volume } }
                            VolumeIndicator(
                                volume = level,
                                size = (if (controlsStore.isFullscreen) 24 else 18).dp,
                                tint = Color.White,
                            )
                        },
                        fraction = fraction,
                    )
                }
                // Shows the playback speed with pulsing arrows and no level bar.
                PlayerGestureState.GestureType.LongPressSpeedUp -> {
                    SpeedUpIndicator(controlsStore)
                }
                else -> {}
            }
        }
    }
}

private fun isIndicatorVisible(state: PlayerGestureState): Boolean {
    // The gesture lock wins over any gesture type.
    if (state.gestureLocked) return false
    // A gesture type other than the three listed falls to else and hides the overlay, even while
    // gestures are unlocked.
    return when (state.gestureType) {
        PlayerGestureState.GestureType.Brightness,
        PlayerGestureState.GestureType.Volume,
        PlayerGestureState.GestureType.LongPressSpeedUp,
        -> true
        else -> false
    }
}

@Composable
private fun SpeedUpIndicator(store: PlayerControlsStore, modifier: Modifier = Modifier) {
    // collectAsState with no initial value reads the StateFlow's current value, so the label is
    // correct on the first frame and then follows speed changes.
    val speed by DataStores.videoStore.playbackSpeed.collectAsState()
    val isPad = store.isFullscreen
    // The trailing label formats the speed to one decimal, so 1.5f becomes "1.5x" followed by the
    // fixed suffix. Passing it means ControlIndicator draws no level bar. The extra vertical
    // padding is 15 dp in fullscreen and 10.5 dp otherwise.
    ControlIndicator(
        store = store,
        content = {
            val arrowSize = if (isPad) 13.dp else 9.dp
            val arrowAlpha = rememberInfiniteTransition().animateFloat(
                initialValue = 0.46f,
                targetValue = 0.9f,
                animationSpec = infiniteRepeatable(
                    animation = tween(360, easing = LinearEasing, delayMillis = 50),
                    repeatMode = RepeatMode.Reverse,
                ),
            ).value
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The two arrows pulse in turn. arrowAlpha runs from 0.46 to 0.9 and back over 360
                // ms after a 50 ms delay. The second arrow uses 1.36 minus that value, so when the
                // first is at 0.46 the second is at 0.9, and the two alphas keep a sum of 1.36.
                RowGap((if (isPad) 4 else 2).dp)
                IconFromVector(
                    triangleIcon,
                    Modifier.size(arrowSize),
                    tint = Color.White.copy(alpha = arrowAlpha),
                )
                IconFromVector(
                    triangleIcon,
                    Modifier.size(arrowSize),
                    tint = Color.White.copy(alpha = 1.360000014305115f - arrowAlpha),
                )
                // The gaps on the two sides differ: the leading gap is 4 dp in fullscreen and 2 dp
                // otherwise, while this trailing one is 1 dp and 2 dp.
                RowGap((if (isPad) 1 else 2).dp)
            }
        },
        modifier = modifier.padding(vertical = if (isPad) 15.dp else 10.5.dp),
        trailing = {
            Text(
                text = "%.1fx 播放中".format(speed),
                color = Color.White,
                style = if (isPad) TypographyHolder.typography.titleSmall else TypographyHolder.typography.captionSmall,
            )
        },
    )
}

// Without trailing content a level bar filled to [fraction] is shown.
@Composable
private fun ControlIndicator(
    store: PlayerControlsStore,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    fraction: Float = 0f,
    trailing: (@Composable () -> Unit)? = null,
) {
    // isPad mirrors the fullscreen flag and selects every size below: paddings, spacing and bar
    // dimensions.
    val isPad = store.isFullscreen
    val shapes = ShapeTokensHolder.shapeTokens
    // Both translucent fills come before the padding, so they cover the padded area and the pill
    // grows around its content.
    Row(
        modifier = modifier
            .background(Color(0x1AFFFFFF), shapes.pillShape)
            .background(Color(0x8A000000), shapes.pillShape)
            .edgePadding(
                top = if (isPad) 14.dp else 11.dp,
                end = if (isPad) 18.dp else 13.dp,
                bottom = if (isPad) 24.dp else 17.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(if (isPad) 13.dp else 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content slot always comes first; when a trailing slot is given, it is drawn where
        // the bar would be.
        content()
        if (trailing != null) {
            trailing()
        } else {
            // The track is 180x3 dp in fullscreen and 114x2 dp otherwise; the clip keeps the fill
            // inside the rounded ends.
            Box(
                Modifier
                    .width(if (isPad) 180.dp else 114.dp)
                    .height(if (isPad) 3.dp else 2.dp)
                    .clip(shapes.pillShape)
                    .background(dimColor),
                contentAlignment = Alignment.TopStart,
            ) {
                // At zero or below, no fill is drawn and only the track shows. Otherwise the fill
                // width is that fraction of the track, so 0.5 on the 114 dp track gives 57 dp.
                if (fraction > 0f) {
                    Box(
                        Modifier
                            .fillMaxWidth(fraction)
                            .fillMaxHeight()
                            .background(LocalColorScheme.current.progressBrush, shapes.pillShape),
                    )
                }
            }
        }
    }
}

private var _triangleIcon: ImageVector? = null

/**
 * Returns the cached vector when present; otherwise it builds the vector, stores it in
 * _triangleIcon and returns it, so later reads skip the build.
 */
private val triangleIcon: ImageVector
    get() {
        if (_triangleIcon != null) return _triangleIcon!!

        return ImageVector.Builder(
            name = "TriangleShape",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f
        ).apply {
            // Clips the drawing to the 14x14 viewport
            addGroup(
                name = "",
                clipPathData = PathBuilder().apply {
                    moveTo(0f, 0f)
                    horizontalLineTo(14f)
                    verticalLineTo(14f)
                    horizontalLineTo(0f)
                    verticalLineTo(0f)
                    close()
                }.nodes,
            )
            // Filled with white at 0.9 alpha under the even-odd rule and drawn with no stroke.
            addPath(
                pathData = PathBuilder().apply {
                    // Traces a right-pointing triangle with rounded corners: the tip lies near x
                    // 14 at y 7, and the flat back edge runs along x 2.188 from y 2.698 to 11.302,
                    // with curves rounding each corner.
                    moveTo(12.911f, 8.894f)
                    curveTo(14.368f, 8.052f, 14.368f, 5.948f, 12.911f, 5.106f)
                    lineTo(5.47f, 0.803f)
                    curveTo(4.012f, -0.039f, 2.188f, 1.013f, 2.188f, 2.698f)
                    verticalLineTo(11.302f)
                    curveTo(2.188f, 12.987f, 4.012f, 14.039f, 5.47f, 13.196f)
                    lineTo(12.911f, 8.894f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color.White),
                fillAlpha = 0.9f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            // Closes the clip group opened by addGroup, so the group stack is balanced before
            // build.
            clearGroup()
        }.build().also { _triangleIcon = it }
    }
