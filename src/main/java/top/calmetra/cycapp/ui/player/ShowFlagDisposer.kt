/*
 * Sets the shared show flag to false when the enclosing disposable effect is disposed.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class ShowFlagDisposer(private val showFlag: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        showFlag.value = false
    }
}
