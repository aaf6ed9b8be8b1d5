package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// The first emission only records the initial value; later ones scroll the list back to the top.
internal class SkipFirstCollector(
    private val ref: Ref.ObjectRef<Any?>,
    private val state: LazyListState,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // ref starts null and is never reset, so only the first emission takes this branch.
        if (ref.element == null) {
            ref.element = value
            return
        }
        // Every later change of the value scrolls to the top.
        state.scrollToItem(0)
    }
}
