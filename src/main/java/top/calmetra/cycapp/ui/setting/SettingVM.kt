/*
 * A view model that feeds the user's profile and the latest published app version into
 * SettingState, compares that version against a built-in code on request, and signs the user out.
 * initData starts two independent intents: one keeps collecting the shared user data flow, the
 * other fetches the version once.
 */
package top.calmetra.cycapp.ui.setting

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import org.orbitmvi.orbit.syntax.Syntax
import repository.AppRepository
import repository.UserDataRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.UserData

@HiltViewModel
class SettingVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userDataRep: UserDataRepository,
    private val appRep: AppRepository,
    private var userData: UserData,
) : BaseVM<SettingState, SettingSideEffect>(savedStateHandle) {
    override fun createInitialState(): SettingState = SettingState()

    // Version code of this build, compared against the latest published one
    private fun currentVersion(): Int {
        return 1761313759
    }

    override suspend fun initData(syntax: Syntax<SettingState, SettingSideEffect>) {
        initUserInfo()
        initVersion()
    }

    private fun initUserInfo() = intent {
        // Suspends while the flow keeps emitting, pushing each load state into the state reducer.
        userData.userDataFlow.collect(UserInfoCollector(this))
    }

    private fun initVersion() = intent {
        // Repository errors are swallowed, so a failed or empty fetch stores null.
        val latestVersion = appRep.lastVersion().catch { }.firstOrNull()

        reduce {
            state.copy(
                currentVersionName = "5.0.0",
                lastVersion = latestVersion
            )
        }
    }

    fun checkUpdate() = intent {
        // Waits for a fresh fetch so the comparison below reads the newest version.
        initVersion().join()
        // A missing latest version counts as -1, so it falls through to the toast branch.
        if ((state.lastVersion?.code ?: -1) > currentVersion()) {
            postSideEffectNotSuspend(SettingSideEffect.UpdateAvailable)
        } else {
            postSideEffectNotSuspend(SettingSideEffect.Toast("已是最新版本"))
        }
    }

    fun signOut() = intent {
        // Clears stored user info and data before resetting the shared in-memory user state.
        userDataRep.clearUserInfo()
        userDataRep.clearUserData()
        userData.resetState()
    }
}
