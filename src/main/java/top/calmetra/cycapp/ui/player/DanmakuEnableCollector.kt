package top.calmetra.cycapp.ui.player

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DanmakuEnableCollector(
    private val ref: Ref.ObjectRef<Any?>,
    private val vm: BasePlayerScreenVM<*, *>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The first emission is the initial value: only record it
        if (ref.element == null) {
            ref.element = value
            return
        }
        val it = value as Boolean
        // Only changes after the first value are saved, so the initial state is not written back.
        vm.saveDanmakuEnable(it)
    }
}
