/*
 * Writes the long-press speed multiplier, overwriting any earlier value under that key.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 设置长按加速倍速
 */
internal fun MutablePreferences.setLongPressSpeedMultiplierEdit(multiplier: Float) {
    this[VideoDataStore.longPressSpeedMultiplierKey] = multiplier
}
