/*
 * Keeps a shared PlayerUiState2 in sync with the real player, window, audio stream and player view
 * model. One effect seeds the state from the window brightness, the music stream volume and the
 * view model's saved speed, aspect and danmaku setting. Separate collectors then watch each state
 * field through snapshotFlow and push every later change to its target. The state fields are the
 * only link between gesture code that writes them and these effects that apply them.
 */
package top.calmetra.cycapp.ui.player

import android.media.AudioManager
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.core.content.ContextCompat
import androidx.media3.ui.PlayerView
import kotlin.math.roundToInt
import top.calmetra.cycapp.ui.common.currentActivity

// Wires gesture and playback state between the player, its view model and the player UI state.
@Composable
fun HandlePlayerGestureEffect(player: PlayerView, state: PlayerUiState2) {
    val activity = currentActivity
    // Remembered without a key, so the service is looked up once; the non-null assertion throws if
    // it is unavailable.
    val audioManager = remember { ContextCompat.getSystemService(activity, AudioManager::class.java)!! }
    val window = remember(activity) { activity.window }
    val playerViewModel = getCurrentPlayerScreenVM()
    LaunchedEffect(Unit) {
        // A negative value here means the window has no brightness override.
        state.screenBrightness = window.attributes.screenBrightness
        // With fixed device volume only the player's own 0..1 volume can change, so that is used
        // instead of the stream.
        state.volume = if (audioManager.isVolumeFixed) {
            player.player?.volume ?: 1f
        } else {
            // Normalises the stream volume to 0..1, for example min 0, max 15, current 6 gives
            // 0.4; the minimum is only queryable from API 28.
            val minVolume =
                if (Build.VERSION.SDK_INT >= 28) audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC).toFloat() else 0f
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            (currentVolume - minVolume) / (maxVolume - minVolume)
        }
        state.playbackSpeed = playerViewModel.getSpeed()
        state.aspect = playerViewModel.getAspect()
        state.danmakuVisible = playerViewModel.getDanmakuEnable()
    }

    // Each collector below skips the first emitted value, which is the state's current value.
    LaunchedEffect(Unit) {
        // The null sentinel works because every watched field holds a non-null value.
        var firstValue: Any? = null
        snapshotFlow { state.longPress }.collect { value ->
            if (firstValue == null) {
                firstValue = value
                return@collect
            }
            if (value) {
                // Releasing the long press restores the view model's saved speed, which the
                // playback-speed collector keeps current.
                player.player?.setPlaybackSpeed(3.0f)
            } else {
                player.player?.setPlaybackSpeed(playerViewModel.getSpeed())
            }
        }
    }
    LaunchedEffect(Unit) {
        var firstValue: Any? = null
        snapshotFlow { state.screenBrightness }.collect { value ->
            if (firstValue == null) {
                firstValue = value
                return@collect
            }
            val params = window.attributes.apply { screenBrightness = value }
            // Assigning the attributes back is what makes the window apply the new brightness.
            window.attributes = params
        }
    }
    LaunchedEffect(Unit) {
        var firstValue: Any? = null
        snapshotFlow { state.volume }.collect { value ->
            if (firstValue == null) {
                firstValue = value
                return@collect
            }
            if (audioManager.isVolumeFixed) {
                player.player?.volume = value
            } else {
                val minVolume =
                    if (Build.VERSION.SDK_INT >= 28) audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) else 0
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Inverts the seeding formula: 0.4 with min 0 and max 15 gives step 6; flags 0
                // shows no system volume UI.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, (minVolume + value * (maxVolume - minVolume)).roundToInt(), 0
                )
            }
        }
    }
    LaunchedEffect(Unit) {
        var firstValue: Any? = null
        snapshotFlow { state.playbackSpeed }.collect { value ->
            if (firstValue == null) {
                firstValue = value
                return@collect
            }
            player.player?.setPlaybackSpeed(value)
            playerViewModel.setSpeed(value)
        }
    }
    LaunchedEffect(Unit) {
        var firstValue: Any? = null
        snapshotFlow { state.aspect }.collect { value ->
            if (firstValue == null) {
                firstValue = value
                return@collect
            }
            // The stored aspect value is used directly as the PlayerView resize mode.
            player.resizeMode = value
            playerViewModel.setAspect(value)
        }
    }
    LaunchedEffect(Unit) {
        var firstValue: Any? = null
        snapshotFlow { state.danmakuVisible }.collect { value ->
            if (firstValue == null) {
                firstValue = value
                return@collect
            }
            playerViewModel.setDanmakuEnable(value)
        }
    }
}
