/*
 * Treats the window's brightness override as a 0..1 Compose state, seeded from that override or,
 * when it is -1, from the system setting; setVolume writes both the window and the state and
 * reports user levels to the callback.
 */
package app.core.ui.util

import android.provider.Settings
import android.view.Window
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

internal class WindowBrightnessControl(
    private val window: Window,
    private val onUserBrightnessChanged: (Float) -> Unit,
) : VolumeHolder {
    private val brightnessState = mutableFloatStateOf(readSystemBrightness())

    override val volume: MutableFloatState get() = brightnessState

    override fun setVolume(volume: Float) {
        // -1 hands brightness back to the system setting
        val normalized = if (volume == -1f) -1f else volume.coerceIn(0.01f, 1f)
        val attrs = window.attributes
        attrs.screenBrightness = normalized
        window.attributes = attrs
        this.volume.floatValue = normalized
        // Only inputs in (0, 1] reach the callback, so a reset to -1 leaves the saved user level
        // intact.
        if (volume > 0f && volume <= 1f) {
            onUserBrightnessChanged(volume)
        }
    }

    private fun readSystemBrightness(): Float {
        val current = window.attributes.screenBrightness
        if (current != -1f) return current
        return readSettingsBrightness()
    }

    private fun readSettingsBrightness(): Float {
        return try {
            val level = Settings.System.getInt(
                window.context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
            )
            level / 255f
        } catch (_: Exception) {
            // An unreadable setting falls back to half brightness.
            0.5f
        }
    }

    fun resetBrightness() = setVolume(-1f)
}
