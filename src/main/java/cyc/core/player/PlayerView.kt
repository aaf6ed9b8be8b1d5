package cyc.core.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.keepScreenOn
import cyc.core.player.internal.MpvPlayer
import cyc.core.player.internal.MpvPlayerView

@Composable
fun PlayerView(
    player: Player,
    modifier: Modifier,
) {
    // Keep the screen awake while playing; releasing it on pause lets the device sleep
    // naturally.
    val logicalPlayer = player as MpvPlayer
    val isPlaying = !logicalPlayer.isPaused.value
    MpvPlayerView(
        player = logicalPlayer,
        modifier = if (isPlaying) modifier.keepScreenOn() else modifier,
    )
}
