/*
 * Handles the password change screen, which keeps no state of its own and reports results only
 * through side effects. changePass reads the stored id and token, then collects the repository's
 * change flow.
 */
package top.calmetra.cycapp.ui.reset_pass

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

@HiltViewModel
class ResetPasswordVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRep: UserRepository,
    val userDataRep: UserDataRepository,
    val userData: UserData
) : BaseVM<Unit, ResetPasswordEffect>(savedStateHandle) {
    /**
     * The state type is Unit, so there is nothing to set up.
     */
    override fun createInitialState() {}

    private suspend fun Syntax<Unit, ResetPasswordEffect>.showSnackber(message: String) {
        postSideEffect(ResetPasswordEffect.ShowMessage(message))
    }

    fun changePass(oldPass: String, newPass: String) = intent {
        // first() takes one value from each stored flow, so the id and token are fixed when the
        // call starts.
        val id = userDataRep.id.first()
        val token = userDataRep.token.first()
        userRep.changePass(token, id, oldPass, newPass)
            .catch {
                showSnackber("修改密码出错：${it}")
            }.collect {
                // The password changed: drop the stored session and leave the screen.
                showSnackber(it)
                // The stored user data is cleared first, and then the in-memory UserData is reset.
                userDataRep.clearUserData()
                userData.resetState()
                // Navigation is posted after both clears, so the screen closes with no session
                // left.
                postSideEffect(ResetPasswordEffect.NavigateBack)
            }
        }
}
