/*
 * Keeps the music stream volume as a 0..1 fraction in Compose state, seeded from AudioManager at
 * construction; setVolume clamps the input, scales it to the stream's integer steps and writes
 * both the stream and the state.
 */
package app.core.ui.util

import android.media.AudioManager
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import kotlin.math.roundToInt

internal class AudioVolumeControl(
    private val audioManager: AudioManager,
) : VolumeController {
    private val volumeState = mutableFloatStateOf(readVolumeFraction())

    private fun readVolumeFraction(): Float {
        val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // A max of 0 reads as 0 instead of dividing by zero.
        return if (max > 0) current.toFloat() / max else 0f
    }

    override fun setVolume(volume: Float) {
        val clamped = volume.coerceIn(0f, 1f)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // E.g. 0.5 on a 15-step stream gives 7.5, which rounds to 8.
        val target = (max * clamped).roundToInt()
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            target,
            0,
        )
        this.volume.floatValue = clamped
    }

    override val volume: MutableFloatState
        get() = volumeState
}
