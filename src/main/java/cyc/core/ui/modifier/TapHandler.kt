/*
 * Runs tap detection with an empty onTap, so taps reaching the element are consumed without any
 * action; one object serves every pointerInput.
 */
package cyc.core.ui.modifier

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object TapHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                // Taps are consumed without any further action.
            }
        )
    }
}
