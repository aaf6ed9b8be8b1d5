/*
 * Provides two player-overlay composables: a labelled slider row that reports its value only when
 * a drag ends, and a dialog shell that slides in from the right edge. ScreenPart keeps a local
 * copy of the value, so the label follows the thumb during a drag while onChange fires once per
 * gesture. BasePlayerDialog is driven by a caller-owned visible flag. Setting the flag true starts
 * a slide-in, and a backdrop tap starts the slide-out. The flag is cleared when the exit animation
 * settles.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import top.calmetra.cycapp.ui.common.noRippleClickable

@Composable
fun ScreenPart(
    onChange: (Float) -> Unit,
    text: String,
    value: Float,
    modifier: Modifier = Modifier,
    range: ClosedFloatingPointRange<Float> = 0f..1f
) {
    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            fontSize = 13.sp,
            color = Color.White,
            fontWeight = FontWeight.Medium
        )
        // Keyed on value, so a new value from the caller replaces the local drag state; during a
        // drag only this copy changes.
        var state by remember (value) { mutableFloatStateOf(value) }
        // steps = 3 splits the range into four intervals, so with the default 0..1 the thumb snaps
        // to 0, 0.25, 0.5, 0.75 and 1; onChange gets the snapped value once the gesture ends.
        Slider(
            value = state,
            onValueChange = { state = it },
            valueRange = range,
            steps = 3,
            modifier = Modifier.weight(1f),
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = Color(0xFFFC6A6A),
                inactiveTrackColor = Color(0xFF969696)
            ),
            onValueChangeFinished = { onChange(state) }
        )
        // Labels match only those exact stops; any other value, for example from a non-default
        // range, takes the else label.
        Text(
            text = when (state) {
                0f -> "不显示"
                0.25f -> "1/4屏"
                0.5f -> "半屏"
                0.75f -> "3/4屏"
                1f -> "全屏"
                else -> "自定义"
            },
            fontSize = 13.sp,
            color = Color.White,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.width(40.dp)
        )
    }
}
@Composable
fun BasePlayerDialog(
    visible: MutableState<Boolean>,
    content : @Composable (call: () -> Unit) -> Unit
) {
    if (visible.value) {
        // Starting at false with target true makes AnimatedVisibility play the enter animation on
        // first composition; remember keeps this state while the flag stays true.
        val state = remember {
            MutableTransitionState(false).apply {
                // 开始显示动画
                targetState = true
            }
        }
        // Once the slide-out has finished, mark the dialog hidden so it can be shown again.
        if (state.isIdle && !state.currentState) {
            LaunchedEffect(Unit) { visible.value = false }
        }
        // 创建对话框内容的容器
        Box(
            modifier = Modifier.fillMaxSize().run {
                // Taps are caught only while the target is visible, so taps during the slide-out
                // are not intercepted.
                if (state.targetState)
                    noRippleClickable { state.targetState = false }
                else
                    this
            },
            contentAlignment = Alignment.TopStart
        ) {
            // The panel is pinned to the top-end corner, and offsets of its full width slide it in
            // from and out to the right edge over 750 ms.
            AnimatedVisibility(
                visibleState = state,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .width(307.dp)
                    .fillMaxHeight(),
                enter = slideInHorizontally(
                    animationSpec = tween(750),
                    initialOffsetX = { it }
                ),
                exit = slideOutHorizontally(
                    animationSpec = tween(750),
                    targetOffsetX = { it }
                ),
            ) {
                // Clearing the flag drops this whole subtree at once, so this callback skips the
                // slide-out that a backdrop tap plays.
                content { visible.value = false }
            }
        }
    }
}
