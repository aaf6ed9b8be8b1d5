/*
 * Consumes taps on the modified element through TapHandler, doing nothing else.
 */
package cyc.core.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.tapDismissible(): Modifier {
    return this.pointerInput(Unit, TapHandler)
}
