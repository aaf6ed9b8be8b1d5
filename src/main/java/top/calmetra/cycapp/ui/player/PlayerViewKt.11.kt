/*
 * Renders a player's seek row: an elapsed-time label, a slider that ignores drags, and a label for
 * the seek target. Inside the slider's track slot, two tracks are drawn in order. The first is
 * driven by a separate SliderState that holds the seek position. The second is the slider's own
 * track for the current position; its inactive part is transparent, so the first track shows
 * through. Both labels are fixed to the measured width of a bold placeholder. Paddings and font
 * size grow when uiState.isOrientationLocked is true.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import formatter.DurationFormatter
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import top.calmetra.cycapp.ui.common.px2dp
import top.calmetra.cycapp.ui.common.rememberDerivedStateOf

fun identityInt2(i: Int): Int = i

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeekProgressView(
    modifier: Modifier = Modifier,
    uiState: PlayerUiState2,
    basePositionMs: Long,
) {
    // Adds the seek offset to the base position. For example, base 60000 ms plus offset 5000 ms
    // gives 65000 ms, which feeds both the left label and the slider value.
    val currentPositionMs = basePositionMs + uiState.seekOffsetMs
    val currentPositionText = DurationFormatter.format(currentPositionMs.milliseconds)
    // The derived state reads seekPositionMs.longValue, so the right label's text is only
    // reformatted when that value changes.
    val seekPositionText by rememberDerivedStateOf {
        DurationFormatter.format(uiState.seekPositionMs.longValue.milliseconds)
    }

    val seekBarHorizontalPadding = if (uiState.isOrientationLocked) 32.dp else 16.dp
    val seekBarVerticalPadding = if (uiState.isOrientationLocked) 20.dp else 10.dp

    Row(
        modifier = modifier.padding(
            PaddingValues(
                horizontal = seekBarHorizontalPadding,
                vertical = seekBarVerticalPadding,
            )
        ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val fontSize = if (uiState.isOrientationLocked) 16.sp else 13.sp

        val textMeasurer = rememberTextMeasurer()
        // Width of the widest possible time label, so the labels keep a fixed size
        val dummyTextWidthPx = remember(fontSize, textMeasurer, uiState.durationMs.longValue) {
            // A duration of 3600000 ms or more uses the hour-style placeholder; anything shorter
            // uses minutes and seconds.
            val dummyText = if (uiState.durationMs.longValue.milliseconds >= 3600.seconds) {
                " 88:88:88"
            } else {
                " 88:88"
            }
            val dummyTextStyle = TextStyle(
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
            )
            // Gives the width of the laid-out placeholder in pixels; px2dp converts it below for
            // Modifier.width.
            textMeasurer.measure(dummyText, dummyTextStyle).multiParagraph.width
        }
        val dummyTextWidth = dummyTextWidthPx.px2dp

        // The four colours are destructured in array order, so the first becomes the thumb and the
        // last the seek track.
        val (thumbColor, activeTrackColor, inactiveTrackColor, seekTrackColor) = arrayOf(
            Color.White,
            Color(0xFFFC6A6A),
            Color(0xFF565656),
            Color(0xFF969696),
        )
        val defaultColors = SliderDefaults.colors()
        // Created once with no keys and reused afterwards. Its transparent inactive part lets the
        // seek track drawn beneath stay visible.
        val colors = remember {
            defaultColors.copy(
                thumbColor = thumbColor,
                activeTrackColor = activeTrackColor,
                inactiveTrackColor = Color.Transparent,
            )
        }
        // Used by the lower track: its filled part, up to the seek position, is light gray and the
        // rest is dark gray. Together these form the bar's background.
        val seekColors = remember {
            colors.copy(
                activeTrackColor = seekTrackColor,
                inactiveTrackColor = inactiveTrackColor,
            )
        }
        // Rebuilt when the duration changes, so its range stays 0 to the duration in milliseconds.
        val seekingSliderState = remember(uiState.durationMs.longValue) {
            SliderState(valueRange = 0f..uiState.durationMs.longValue.toFloat())
        }
        // Set on every recomposition so the lower track follows seekPositionMs.
        seekingSliderState.value = uiState.seekPositionMs.longValue.toFloat()

        Text(
            modifier = Modifier.width(dummyTextWidth),

            text = currentPositionText,
            color = Color.White,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )

        // The empty onValueChange means the position comes only from uiState. Inside the track
        // lambda, `it` is this slider's own state, and it is drawn over the seek track.
        Slider(
            modifier = Modifier.weight(1f),

            value = currentPositionMs.toFloat(),
            onValueChange = {},
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = Color(0xFFFC6A6A),
                inactiveTrackColor = Color(0xFF969696),
            ),
            valueRange = 0f..uiState.durationMs.longValue.toFloat(),
            track = {
                SliderDefaults.Track(
                    colors = seekColors,
                    sliderState = seekingSliderState,
                    trackInsideCornerSize = 0.dp,
                    drawStopIndicator = null,
                    thumbTrackGapSize = 0.dp,
                )
                SliderDefaults.Track(
                    colors = colors,
                    sliderState = it,
                    trackInsideCornerSize = 0.dp,
                    drawStopIndicator = null,
                    thumbTrackGapSize = 0.dp,
                )
            },
        )

        // Shows the seek target at the same fixed width as the left label, so the slider keeps its
        // size as the text changes.
        Text(
            modifier = Modifier.width(dummyTextWidth),

            text = seekPositionText,
            color = Color.White,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
