/*
 * Maps each LoadState2 emitted for the user info onto PreferState through the intent scope it was
 * built with. Success copies the info and its avatar URI into the state, Loading clears the info,
 * and any other state leaves PreferState unchanged.
 */
package top.calmetra.cycapp.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.UserInfoData

class UserInfoCollector(private val scope: Syntax<PreferState, ProfileSideEffect>) :
    FlowCollector<LoadState2<UserInfoData>> {
    override suspend fun emit(value: LoadState2<UserInfoData>) {
        handleUserState(value)
    }

    private suspend fun handleUserState(it: LoadState2<UserInfoData>) {
        it.takeIf {
            it is LoadState2.Success
        }?.let { successData ->
            scope.reduce {
                // The cast holds because takeIf let only Success values through.
                reduceWithUserInfo(successData as LoadState2.Success<UserInfoData>, this)
            }
        }
        it.takeIf {
            it is LoadState2.Loading
        }?.let {
            scope.reduce {
                resetUserInfo(this)
            }
        }
    }

    private fun reduceWithUserInfo(
        successData: LoadState2.Success<UserInfoData>,
        reduceScope: IntentContext<PreferState>
    ): PreferState {
        // A null success value gives null info and an empty avatar string.
        return reduceScope.state.copy(
            info = successData.value, avatar = successData.value?.avatarUri.orEmpty()
        )
    }

    private fun resetUserInfo(reduceScope: IntentContext<PreferState>): PreferState {
        return reduceScope.state.copy(info = null)
    }

}
