/*
 * Maps a 0–1 volume fraction onto the device music stream after the first emission. If the device
 * volume is fixed, the fraction is set on the player instead.
 */
package top.calmetra.cycapp.ui.player

import android.media.AudioManager
import android.os.Build
import androidx.media3.ui.PlayerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class VolumeCollector(
    private val ref: Ref.ObjectRef<Any?>,
    private val audioManager: AudioManager,
    private val view: PlayerView,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The first emission is the initial value: only record it
        if (ref.element == null) {
            ref.element = value
            return
        }
        val it = (value as Number).toFloat()
        // -1 leaves the volume untouched.
        if (it != -1f) {
            // A fixed-volume device cannot change stream volume, so the fraction goes straight to
            // the player's own 0–1 volume.
            if (audioManager.isVolumeFixed) {
                view.player?.volume = it
            } else {
                // Stream minimum volume can only be queried from API 28, so older releases use 0.
                val min =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC).toFloat()
                    } else {
                        0f
                    }
                val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
                // Linear mapping: with 0.5, min 0 and max 15, the result is 7.5.
                val value = it * (max - min) + min
                // Clamping covers fractions outside 0–1, and toInt truncates, so 7.5 becomes index
                // 7.
                val volume = value.coerceIn(min, max).toInt()
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    volume,
                    AudioManager.FLAG_VIBRATE,
                )
            }
        }
    }
}
