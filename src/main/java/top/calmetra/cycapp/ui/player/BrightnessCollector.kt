package top.calmetra.cycapp.ui.player

import android.view.Window
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class BrightnessCollector(
    private val ref: Ref.ObjectRef<Any?>,
    private val window: Window,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The first emission is the initial value: only record it
        if (ref.element == null) {
            ref.element = value
            return
        }
        val it = (value as Number).toFloat()
        val attributes = window.attributes
        // -1 is passed through unchanged (no brightness override)
        val brightness = if (it != -1f) it.coerceIn(0f, 1f) else it
        // The attributes object must be set back on the window for the change to apply.
        attributes.screenBrightness = brightness
        window.attributes = attributes
    }
}
