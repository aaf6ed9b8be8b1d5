/*
 * Stores the danmaku flag in MutablePreferences, replacing any earlier value.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 设置弹幕开关
 */
internal fun MutablePreferences.setDanmakuEnabledEdit(enabled: Boolean) {
    this[VideoDataStore.danmakuEnabledKey] = enabled
}
