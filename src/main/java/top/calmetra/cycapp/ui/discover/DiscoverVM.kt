/*
 * This view model keeps the discover screen's state, which starts empty. When initData runs, it
 * takes the first config from the repository and stores that config's contact as info. The screen
 * then uses info for its title and page address.
 */
package top.calmetra.cycapp.ui.discover

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.syntax.Syntax
import repository.AppRepository
import top.calmetra.cycapp.BaseVM

@HiltViewModel
class DiscoverVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val appRep: AppRepository
) : BaseVM<DiscoverState, DiscoverAction>(savedStateHandle) {

    override fun createInitialState(): DiscoverState {
        return DiscoverState()
    }

    private fun initUrl() = intent {
        // first() waits for the first emitted config, and a null config leaves info null.
        val config = appRep.getConfig().first()
        reduce {
            state.copy(
                info = config?.contact
            )
        }
    }

    override suspend fun initData(syntax: Syntax<DiscoverState, DiscoverAction>) {
        initUrl()
    }
}
