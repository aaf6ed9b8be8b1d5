// Stand-in for com.composables:composeunstyled (Compose Unstyled's slider), which has no Android
// build served here. Only the members the app calls; the slider hands on to Material3's Slider.
package com.composeunstyled

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/** A slider's value within its range. */
class SliderState(initialValue: Float, val valueRange: ClosedFloatingPointRange<Float>) {
    var value: Float by mutableFloatStateOf(initialValue.coerceIn(valueRange))
}

@Composable
fun rememberSliderState(
    initialValue: Float = 0f,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
): SliderState = remember { SliderState(initialValue, valueRange) }

/** A slider drawn with the caller's track and thumb. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Slider(
    state: SliderState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = state.valueRange,
    track: @Composable () -> Unit,
    thumb: @Composable () -> Unit,
) {
    androidx.compose.material3.Slider(
        value = state.value,
        onValueChange = { state.value = it },
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        thumb = { thumb() },
        track = { track() },
    )
}
