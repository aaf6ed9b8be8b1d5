/*
 * Stores the danmaku text scale Float exactly as passed, without clamping.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 设置弹幕字体大小缩放
 */
internal fun MutablePreferences.setDanmakuTextScaleEdit(scale: Float) {
    this[VideoDataStore.danmakuTextScaleKey] = scale
}
