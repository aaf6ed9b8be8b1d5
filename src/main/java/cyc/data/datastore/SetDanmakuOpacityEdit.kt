/*
 * Stores the danmaku opacity Float as given, with no range check.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 设置弹幕透明度
 */
internal fun MutablePreferences.setDanmakuOpacityEdit(opacity: Float) {
    this[VideoDataStore.danmakuOpacityKey] = opacity
}
