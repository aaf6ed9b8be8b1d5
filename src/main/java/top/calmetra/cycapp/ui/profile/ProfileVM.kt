/*
 * Drives the profile screen with Orbit intents: initData starts loading the user info and the
 * avatar list, and later intents toggle the avatar picker, pick an avatar and submit changes. User
 * info reaches PreferState through UserInfoCollector, and a submit result goes to
 * UpdateResultCollector, which reports it as snackbar side effects. Both collectors receive the
 * intent's Syntax scope, so their reductions and side effects land in this view model's container.
 */
package top.calmetra.cycapp.ui.profile

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.syntax.Syntax
import repository.UserDataRepository
import repository.UserRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.UserData
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.utils.LoadState2

@HiltViewModel
class ProfileVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRep: UserRepository,
    private val userDataRep: UserDataRepository,
    var userData: UserData
) : BaseVM<PreferState, ProfileSideEffect>(savedStateHandle) {

    override fun createInitialState(): PreferState = PreferState()

    private fun initUserInfo() = intent {
        // Loading starts only while the flow is still Uninitialized, so a flow that already holds
        // a state is collected as it is.
        if (userData.userDataFlow.value == LoadState2.Uninitialized) {
            userData.initState()
        }
        userData.userDataFlow.collect(UserInfoCollector(this))
    }

    suspend fun sendSnackBar(scope: Syntax<PreferState, ProfileSideEffect>, message: String) =
        scope.postSideEffect(ProfileSideEffect.ShowSnackBar(message))

    fun initAvatarList() = intent {
        val result = userRep.avatarList().collectResult()
        // A failure puts the error into uiState and leaves avatarList unchanged; a success
        // replaces both.
        result.exceptionOrNull()?.let {
            reduce { state.copy(uiState = LoadState2.Fail<Unit>(it)) }
        }
        if (result.isSuccess) {
            val avatars = result.getOrThrow()
            reduce { state.copy(avatarList = avatars, uiState = LoadState2.Success(Unit)) }
        }
    }

    override suspend fun initData(scope: Syntax<PreferState, ProfileSideEffect>) {
        initUserInfo()
        initAvatarList()
    }

    fun showAvatarList(show: Boolean = true) = intent {
        reduce { state.copy(showAvatarList = show) }
    }

    fun updateAvatarUri(avatar: String) = intent {
        reduce { state.copy(avatar = avatar) }
    }

    fun updateInfo(tempName: String) = intent {
        val token = userDataRep.token.first()
        val id = userDataRep.id.first()

        // An empty token or an id of -1 counts as logged out, and the intent stops after the
        // snackbar without calling the repository.
        if (token == "" || id == -1) {
            sendSnackBar(this, "请登录对应账号")
            return@intent
        }
        // A blank avatar or name becomes null before the call, so only filled-in fields are passed
        // as values.
        val avatar = state.avatar.takeIf { it.isNotBlank() }
        val name = tempName.takeIf { it.isNotBlank() }

        userRep.updateInfo(
            token, id, avatar, name
        ).catch {
            sendSnackBar(this@intent, "发生错误$it")
        }.collect(UpdateResultCollector(this@ProfileVM, this))
    }
}
