/*
 * A click action that, only when the item is unselected, asks the view model to select its index
 * and then calls onDismiss.
 */
package top.calmetra.cycapp.ui.player

private class SelectAction(
    private val selected: Boolean,
    private val vm: PlayerScreenVM,
    private val index: Int,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() { selectItem() }
    private fun selectItem() {
        if (!selected) {
            vm.selectIndex(index)
            onDismiss()
        }
    }
}
