/*
 * Loads the signed-in user's profile and publishes it as a load-state flow, along with a boolean
 * flag flow. Each initState overload reads the stored id and token once on the IO dispatcher and
 * passes them to loadUserData. That method collects the repository's user-info flow, saves the
 * display name and avatar, sets the flag, and publishes Success. A 401 server error instead clears
 * the stored user data and resets the state.
 */
package top.calmetra.cycapp

import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.UserDataRepository
import repository.UserRepository
import formatter.DurationFormatter
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.UserInfoData
import top.calmetra.network.exception.ServerException

class UserData(
    var userDataRepo: UserDataRepository,
    var userRepo: UserRepository
) : CoroutineScope by MainScope(){

    /**
     * Starts as Uninitialized, but resetState and the missing-credentials path set Loading
     * instead.
     */
    private val userDataState: MutableStateFlow<LoadState2<UserInfoData>> =
        MutableStateFlow(LoadState2.Uninitialized)

    val userDataFlow: StateFlow<LoadState2<UserInfoData>> =
        userDataState.asStateFlow()

    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val loadingFlow: StateFlow<Boolean> =
        loadingState.asStateFlow()

    fun resetState() {
        userDataState.value = LoadState2.Loading
        setLoading(false)
    }

    suspend fun loadUserData(
        userId: Int,
        token: String,
        onFailure: suspend () -> Unit,
        onSuccess: suspend () -> Unit) {

        // An empty token or an id of -1 counts as no stored session, so no request is made.
        if (token == "" || userId == -1) {
            userDataState.value = LoadState2.Loading
            setLoading(false)
            onFailure()
            return
        }

        userRepo
            .userInfo(token, userId)
            .catch { cause: Throwable ->
                // An expired session (401) clears the stored user data
                if (cause !is UnknownHostException && cause is ServerException) {
                    // Only a 401 clears the stored data; other errors leave it in place.
                    if (cause.code == 401) {
                        userDataRepo.clearUserData()
                        userDataRepo.clearUserInfo()
                        resetState()
                    }
                }
                // Runs for every caught error, whether or not it was a 401.
                onFailure()
            }
            .collect {
                // An empty nickName falls back to name: nickName "" with name "alice" saves
                // "alice".
                val username: String = it.nickName
                    .ifEmpty { it.name }
                val avatarUri: String? = it.avatarUri

                userDataRepo.saveUserInfo(username, avatarUri)

                // For example, groupId 1025 with an endTime already past still gives false.
                if (it.endTime <= DurationFormatter.now() ||
                    it.groupId != 1025) {
                    setLoading(false)
                } else {
                    setLoading(true)
                }

                userDataState.value = LoadState2.Success(it)
                onSuccess()
            }
    }

    fun initState() {
        launch(Dispatchers.IO) {
            // first() takes only the current stored value, so later changes to it do not trigger a
            // reload.
            userDataRepo.userData.first().let { userData ->
                loadUserData(userData.id, userData.token, {}, {})
            }
        }
    }

    /**
     * The same callback runs on both success and failure.
     */
    fun initState(func: () -> Unit) {
        launch(Dispatchers.IO) {
            userDataRepo.userData.first().let { userData ->
                loadUserData(userData.id, userData.token, func, func)
            }
        }
    }

    fun initState(
        onFailure: suspend () -> Unit = {},
        onSuccess: suspend () -> Unit = {}
    ) {
        launch(Dispatchers.IO) {
            userDataRepo.userData.first().let { userData ->
                loadUserData(userData.id, userData.token, onFailure, onSuccess)
            }
        }
    }

    /**
     * Writes both AppConfig.enabled and the flow, so the two stay in step.
     */
    fun setLoading(enabled: Boolean) {
        AppConfig.enabled = enabled
        loadingState.value = enabled
    }
}
