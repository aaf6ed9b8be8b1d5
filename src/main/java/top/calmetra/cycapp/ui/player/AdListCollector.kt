package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import top.calmetra.model.AdvertData

class AdListCollector(
    private val intent: SimpleSyntax<PlayerScreenState, *>,
) : FlowCollector<List<AdvertData>> {
    /**
     * A non-empty list sets preferVideoState to true, and an empty list sets it to false.
     */
    override suspend fun emit(value: List<AdvertData>) {
        val enable = value.isNotEmpty()
        intent.reduce { withAdVisibility(enable, this) }
    }

    private fun withAdVisibility(enable: Boolean, setter: SimpleContext<PlayerScreenState>): PlayerScreenState {
        val state = setter.state
        return state.copy(preferVideoState = enable)
    }
}
