/*
 * Wraps a callback as a DisposableEffectResult; dispose simply invokes it.
 */
package app.core.ui.util

import androidx.compose.runtime.DisposableEffectResult

class DisposableFirstDrawDispose2(private val onDispose: () -> Unit) : DisposableEffectResult {
    override fun dispose() = onDispose()
}
