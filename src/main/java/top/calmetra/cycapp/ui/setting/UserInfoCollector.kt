/*
 * Bridges the user data flow into settings state: each emitted load state becomes an update of the
 * info field through the view model's Orbit syntax.
 */
package top.calmetra.cycapp.ui.setting

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.UserInfoData

class UserInfoCollector(
    private val syntax: Syntax<SettingState, SettingSideEffect>
) : FlowCollector<LoadState2<UserInfoData>> {
    override suspend fun emit(value: LoadState2<UserInfoData>) {
        handleUserData(value)
    }

    suspend fun handleUserData(loadState: LoadState2<UserInfoData>) {
        // Other load states leave info unchanged.
        when (loadState) {
            is LoadState2.Success -> syntax.reduce { state.copy(info = loadState.value) }
            is LoadState2.Loading -> syntax.reduce { state.copy(info = null) }
            else -> {}
        }
    }
}
