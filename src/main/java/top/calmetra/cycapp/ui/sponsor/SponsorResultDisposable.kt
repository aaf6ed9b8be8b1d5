/*
 * DisposableEffect cleanup that removes the observer from the lifecycle when the effect leaves
 * composition or restarts.
 */
package top.calmetra.cycapp.ui.sponsor

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class SponsorResultDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
