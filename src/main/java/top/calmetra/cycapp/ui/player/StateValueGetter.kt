/*
 * Reads the boolean state's current value, used as a snapshotFlow source.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableState

internal class StateValueGetter(private val state: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = state.value
}
