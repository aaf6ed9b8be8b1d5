/*
 * Holds the player screen's helper functions and overlay composables. LockView changes the shared
 * PlayerUIState, while PlayerControlView reads it together with the screen view model's state,
 * which it collects through Orbit. The view model's current item decides whether the previous and
 * next buttons appear. BasePlayerDialogContent hosts any dialog body over a dimmed backdrop and
 * clears the caller's visibility flag when it leaves composition. SeekProgressTrack stacks two
 * slider tracks.
 */
package top.calmetra.cycapp.ui.player

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import formatter.DurationFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.orbitmvi.orbit.compose.collectAsState
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.noRippleClickable
import top.calmetra.cycapp.utils.isPadMode

/**
 * Hands picture-in-picture entry for the given activity to PipHelper.
 */
fun requestPip(activity: ComponentActivity) {
    PipHelper.enterPictureInPicture(activity)
}

/**
 * The state's position is read as a count of milliseconds and turned into a Duration before
 * formatting, so a stored 90000 is formatted as 90 seconds.
 */
fun formatPosition(playerState: PlayerUIState): String {
    return DurationFormatter.format(playerState.position.longValue.toDuration(DurationUnit.MILLISECONDS))
}

fun slideOffset(offset: Int): Int {
    return offset
}

fun ignoreValueChange(value: Float) {
}

// Full-screen dimmed content of the player dialog.
@Composable
fun AnimatedVisibilityScope.BasePlayerDialogContent(
    dialogVisible: MutableState<Boolean>,
    dialogContent: @Composable ColumnScope.() -> Unit,
) {
    // The clickable with an empty handler claims taps on the dimmed backdrop, shows no ripple and
    // does nothing with them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xE5000000))
            .noRippleClickable { },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        dialogContent()
    }
    // Because the key is Unit, the effect is set up once. Whenever this content leaves
    // composition, dialogVisible is reset to false, so the caller's flag does not stay true after
    // the dialog is gone.
    DisposableEffect(Unit) {
        onDispose {
            dialogVisible.value = false
        }
    }
}

@Composable
fun LockView(modifier: Modifier = Modifier, playerState: PlayerUIState) {
    // The drawable follows isLocked on every recomposition, so the icon always shows the current
    // lock state.
    Icon(
        painter = painterResource(if (playerState.isLocked) R.drawable.ic_locked else R.drawable.ic_unlock),
        tint = Color.White,
        contentDescription = null,
        modifier = modifier
            .windowInsetsPadding(WindowInsets.displayCutout)
            .background(Color(0x2F222121), CircleShape)
            .clip(CircleShape)
            .padding(16.dp)
            .size(30.dp)
            .alphaClickable {
                // Each tap flips the lock and raises interactionCount by one. The count therefore
                // changes on every tap, even when two taps leave isLocked where it started.
                playerState.isLocked = !playerState.isLocked
                playerState.interactionCount = playerState.interactionCount + 1
            }
    )
}

@Composable
fun PlayerControlView(view: PlayerView, playerState: PlayerUIState) {
    val vm = getCurrentPlayerScreenVM()
    // Delegated through getValue, so reading controlState recomposes this control whenever the
    // view model publishes new state.
    val controlState by vm.collectAsState()
    // With no current item, both flags are false and neither skip button is drawn.
    val enablePrevious = controlState.currentItem?.hasPrevious ?: false
    val enableNext = controlState.currentItem?.hasNext ?: false
    // Sets 30 dp in horizontal fullscreen and 24 dp otherwise. The same size applies to all three
    // icons.
    val actualCenterPlayIconSize = Dp(if (playerState.isFullscreenHorizontal) 30f else 24f)
    val isFullscreenHorizontal = playerState.isFullscreenHorizontal
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(29.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The previous button appears only in horizontal fullscreen or pad mode, and only when the
        // item has a previous entry. Otherwise the row begins with the play icon.
        if (isFullscreenHorizontal || isPadMode()) {
            if (enablePrevious) {
                Icon(
                    painter = painterResource(R.drawable.ic_last),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .size(actualCenterPlayIconSize)
                        .clickable { vm.prevVideo() },
                )
            }
        }
        // Shows pause while playing and play otherwise. A tap passes both the PlayerView and the
        // state to togglePlayPause.
        Icon(
            painter = painterResource(
                when (playerState.isPlaying) {
                    true -> R.drawable.ic_pause
                    false -> R.drawable.ic_play
                }
            ),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .size(actualCenterPlayIconSize)
                .alphaClickable { togglePlayPause(view, playerState) },
        )
        // Same rule as the previous button, checked against hasNext. The tap goes through
        // playNextVideo rather than calling the view model directly.
        if (isFullscreenHorizontal || isPadMode()) {
            if (enableNext) {
                Icon(
                    painter = painterResource(R.drawable.ic_next),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .size(actualCenterPlayIconSize)
                        .clickable { playNextVideo(vm) },
                )
            }
        }
    }
}

// Draws the secondary track underneath the slider's own track.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeekProgressTrack(
    secondaryState: SliderState,
    secondaryColors: SliderColors,
    colors: SliderColors,
    sliderState: SliderState,
) {
    // A Box draws later children on top, so the call order decides which track covers the other.
    Box(modifier = Modifier) {
        SliderDefaults.Track(sliderState = secondaryState, colors = secondaryColors)
        SliderDefaults.Track(sliderState = sliderState, colors = colors)
    }
}
