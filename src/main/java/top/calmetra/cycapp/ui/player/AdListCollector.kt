package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import top.calmetra.model.AdvertData

class AdListCollector(
    private val intent: Syntax<PlayerScreenState, *>,
) : FlowCollector<List<AdvertData>> {
    /**
     * A non-empty list sets showAd to true, and an empty list sets it to false.
     */
    override suspend fun emit(value: List<AdvertData>) {
        val enable = value.isNotEmpty()
        intent.reduce { withAdVisibility(enable, this) }
    }

    private fun withAdVisibility(enable: Boolean, setter: IntentContext<PlayerScreenState>): PlayerScreenState {
        val state = setter.state
        return state.copy(showAd = enable)
    }
}
