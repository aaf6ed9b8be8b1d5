/*
 * Click handler that hides the option list and passes the option's value to the selection
 * callback.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableState

private class OptionClick(
    private val isSelected: Boolean,
    private val showFlag: MutableState<Boolean>,
    private val onSelect: (Any?) -> Unit,
    private val option: PlayerOption,
) : () -> Unit {
    override fun invoke() {
        // Re-choosing the current option leaves everything as is.
        if (isSelected) return
        showFlag.value = false
        onSelect(option.value)
    }
}
