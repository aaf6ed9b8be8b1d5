/*
 * Click handler that stores its fixed color into the shared selection state, replacing any
 * previous choice.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class SelectColorAction(
    private val color: Color,
    private val state: MutableState<Color>,
) : () -> Unit {
    override fun invoke() {
        state.value = color
    }
}
