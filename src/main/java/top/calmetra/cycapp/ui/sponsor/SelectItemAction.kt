/*
 * Click action that sets the shared selected index to this item's index.
 */
package top.calmetra.cycapp.ui.sponsor

import androidx.compose.runtime.MutableState

class SelectItemAction(
    private val index: Int,
    private val selectedIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        setSelectedIndexFromUi(selectedIndex, index)
    }
}
