/*
 * Ignores the contents of each emitted list and, on every emission, asks the view model to update
 * its URL list through the given intent.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class VideoUrlListCollector(
    private val vm: PlayerScreenVM,
    private val intent: Syntax<PlayerScreenState, PlayerAction>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        vm.updateUrlList(intent)
    }
}
