/*
 * Collects aspect values, ignoring the first emission and recording it in the shared ref; each
 * later value sets the player view's resize mode and is passed to the view model.
 */
package top.calmetra.cycapp.ui.player

import androidx.media3.ui.PlayerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class AspectCollector(
    private val ref: Ref.ObjectRef<Any?>,
    private val view: PlayerView,
    private val vm: BasePlayerScreenVM<*, *>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The first emission is the initial value: only record it
        if (ref.element == null) {
            ref.element = value
            return
        }
        // Any Number is accepted, and fractions are truncated: 3.0 becomes 3.
        val it = (value as Number).toInt()
        view.resizeMode = it
        vm.setAspect(it)
    }
}
