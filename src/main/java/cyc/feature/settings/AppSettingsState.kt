/*
 * Keeps the current user for the settings screen, observing the database from construction onward
 * and clearing stored user data on logout.
 */
package cyc.feature.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cyc.data.AppDatabase
import cyc.data.DataStores
import app.data.domain.UserInfo
import app.entity.toUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppSettingsState(private val scope: CoroutineScope) {
    /**
     * Null until the first emission and whenever the observed entity is null; only this class
     * writes it.
     */
    var userInfo by mutableStateOf<UserInfo?>(null)
        private set

    init {
        loadUserInfo()
    }

    private fun loadUserInfo() = scope.launch {
        AppDatabase.getInstance().userDao().observeUser().collect { userInfoEntity ->
            userInfo = userInfoEntity?.toUser()
        }
    }

    fun logout() = scope.launch {
        DataStores.userStore.clearUserData()
    }
}
