/*
 * Saves the playback speed Float under its key without validation.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 设置播放速度
 */
internal fun MutablePreferences.setPlaybackSpeedEdit(speed: Float) {
    this[VideoDataStore.playbackSpeedKey] = speed
}
