/*
 * Resets the shown flag to false when its disposable effect is disposed.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ShowFlagDisposable(
    private val showFlag: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        showFlag.value = false
    }
}
