/*
 * Requests media audio focus for MpvPlayer and turns focus changes and the becoming-noisy
 * broadcast into pause, resume and volume calls on it. requestFocus builds a new request whose
 * listener runs on the main looper, and registers the noisy receiver only if focus is granted.
 * abandonFocus unregisters that receiver and abandons the last built request. resumeOnFocusGain
 * carries state from a transient loss to the next gain, so only playback this class paused is
 * restarted. receiverRegistered keeps repeated register or unregister calls from acting twice.
 */
package cyc.core.player.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.audio.AudioFocusRequestCompat
import androidx.media3.common.audio.AudioManagerCompat

/**
 * 音频焦点管理
 *
 * 处理音频焦点请求和"耳机拔出"广播
 */
internal class AudioFocusManager(
    private val context: Context,
    private val player: MpvPlayer,
) {
    /**
     * Null until requestFocus runs; abandonFocus releases whichever request was built last.
     */
    private var focusRequest: AudioFocusRequestCompat? = null
    private var receiverRegistered = false
    /**
     * Set only when a transient loss pauses active playback; cleared on permanent loss and on
     * every gain.
     */
    private var resumeOnFocusGain = false

    // 当音频输出设备断开时触发

    private val becomingNoisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                player.pause()
            }
        }
    }

    // 根据音频焦点变化暂停/恢复播放或调整音量

    private val focusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                // Clearing the flag means a later gain will not restart playback; abandonFocus
                // also drops the noisy receiver.
                AudioManager.AUDIOFOCUS_LOSS -> {
                    resumeOnFocusGain = false
                    player.pauseForFocusLoss()
                    abandonFocus()
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    // If the player is already paused, the flag stays false, so a later gain
                    // leaves it paused.
                    if (!player.isPaused.value) {
                        resumeOnFocusGain = true
                        player.pauseForFocusLoss()
                    }
                }

                // Ducking is done here by halving volume, since the request says it will not pause
                // when ducked; the next gain sets volume back to 1.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    player.setVolume(0.5f)
                }

                // Volume is reset to 1 on every gain, undoing a duck even when nothing was paused.
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (resumeOnFocusGain) {
                        player.resumePlaybackAfterFocusGain()
                    }
                    resumeOnFocusGain = false
                    player.setVolume(1f)
                }
            }
        }

    fun requestFocus(): Boolean {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()

        focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(focusChangeListener, Handler(Looper.getMainLooper()))
            .setWillPauseWhenDucked(false) // 我们手动处理音量
            .build()

        // focusRequest was assigned just above, so the non-null assertion holds.
        val result = AudioManagerCompat.requestAudioFocus(
            AudioManagerCompat.getAudioManager(context),
            focusRequest!!
        )

        // Any result other than granted returns false and leaves the noisy receiver unregistered.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            registerNoisyReceiver()
            return true
        }
        return false
    }

    fun abandonFocus() {
        unregisterNoisyReceiver()
        focusRequest?.let {
            AudioManagerCompat.abandonAudioFocusRequest(
                AudioManagerCompat.getAudioManager(context),
                it
            )
        }
    }

    fun registerNoisyReceiver() {
        if (!receiverRegistered) {
            val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            ContextCompat.registerReceiver(
                context,
                becomingNoisyReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            receiverRegistered = true
        }
    }

    fun unregisterNoisyReceiver() {
        // The guard matters because Android throws IllegalArgumentException when unregistering a
        // receiver that is not registered.
        if (receiverRegistered) {
            context.unregisterReceiver(becomingNoisyReceiver)
            receiverRegistered = false
        }
    }
}
