/*
 * Provides Compose pieces for the player screen. A cast dialog hands its content to a shared
 * dialog wrapper. A helper flips a Media3 player between playing and paused. A labelled slider
 * reports its value to the caller only when a drag ends, and a clock label refreshes itself every
 * second. The pieces share no state: each works only on the state or player passed to it.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import java.util.Calendar

@Composable
fun PlayerCastDialog(
    state: MutableState<Boolean>,
    uiState: PlayerUiState2
) {
    // The content lambda's receiver is passed on as this, so castDialogContent builds inside the
    // dialog's scope.
    BasePlayerDialog(state = state) {
        castDialogContent(state, uiState, this)
    }
}

fun togglePlayPause(
    playerView: PlayerView,
    uiState: PlayerUiState2
) {
    // A null player makes the call do nothing; otherwise playWhenReady is inverted, so a playing
    // player pauses and a paused one resumes.
    playerView.player?.let {
        it.playWhenReady = !it.playWhenReady
        uiState.playbackSpeedIndex++
    }
}

@Composable
fun SliderOption(
    modifier: Modifier = Modifier,
    label: String,
    value: Float,
    range: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (Float) -> Unit,
) {
    // Keyed on value, this local copy resets whenever the caller passes a new value, while drags
    // change only the copy.
    val valueHolder = remember(value) {
        mutableFloatStateOf(value)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            fontWeight = FontWeight.Medium,
            fontSize = 13.sp,
            color = Color.White,
        )
        // The caller's callback gets the last dragged value once the gesture ends, not on every
        // move.
        Slider(
            value = valueHolder.floatValue,
            onValueChange = { valueHolder.floatValue = it },
            modifier = Modifier.weight(1f),
            valueRange = range,
            onValueChangeFinished = { onValueChangeFinished(valueHolder.floatValue) },
            colors = SliderDefaults.colors(
                thumbColor = Color(0xFFFFFFFF),
                activeTrackColor = Color(0xFFFC6A6A),
                inactiveTrackColor = Color(0xFF969696),
            )
        )
        Text(
            text = "${(valueHolder.floatValue * 100).toInt()}%",
            modifier = Modifier.width(40.dp),
            fontWeight = FontWeight.Medium,
            fontSize = 13.sp,
            color = Color.White,
        )
    }
}

@Composable
fun CurrentTimeView(
    modifier: Modifier = Modifier,
) {
    var timeStr by rememberMutableStateOf {
        ""
    }
    Text(
        text = timeStr,
        modifier = modifier,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        color = Color.White,
    )
    // Keyed on Unit, the loop starts once when the view enters composition and is cancelled at its
    // delay when the view leaves.
    LaunchedEffect(Unit) {
        repeat(Int.MAX_VALUE) {
            // Read the clock anew on every tick so the label follows the time
            val cal = Calendar.getInstance()
            // HOUR_OF_DAY gives 24-hour time, so 9:05 pm shows as "21:05".
            timeStr = String.format("%02d:%02d", cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE])
            delay(1000L)
        }
    }
}
