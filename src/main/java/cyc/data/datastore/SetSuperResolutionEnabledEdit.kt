/*
 * Writes the super-resolution flag, after which SuperResolutionEnabledCollector starts emitting
 * it.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 设置超分辨率开关
 */
internal fun MutablePreferences.setSuperResolutionEnabledEdit(enabled: Boolean) {
    this[VideoDataStore.superResolutionEnabledKey] = enabled
}
