/*
 * Holds the Compose-observable state and actions of a profile edit screen. On construction it
 * mirrors the locally stored user into userInfo and avatarUrl and starts loading the avatar
 * choices. Picking an avatar only changes avatarUrl in memory. submitChanges sends just the fields
 * that differ from the stored user, then refetches the user so the database observer updates the
 * state.
 */
package cyc.feature.home.profile

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.entity.toEntity
import app.entity.toUser
import app.data.domain.UserInfo
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.core.foundation.event.showToastSuccess
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.UserApi
import cyc.data.api.updateUserInfoRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ProfileEditState(
    val scope: CoroutineScope
) {
    /**
     * Setters are private, so only this class's actions and the database collector change these
     * values.
     */
    var userInfo by mutableStateOf<UserInfo?>(null)
        private set
    var avatarList by mutableStateOf<List<String>>(emptyList())
        private set
    var refreshing by mutableStateOf(false)
        private set
    var loadError by mutableStateOf<String?>(null)
        private set
    var submitting by mutableStateOf(false)
        private set

    var editMode by mutableStateOf(false)
        private set
    var avatarUrl by mutableStateOf<String?>(null)
        private set


    init {
        // Each emission overwrites avatarUrl, which drops an avatar that was picked but not yet
        // submitted.
        scope.launch {
            AppDatabase.instance.userDao()
                .observeAll()
                .collect { user ->
                    val mapped = user?.toUser()
                    userInfo = mapped
                    avatarUrl = mapped?.avatarUrl
                }
        }
        reloadAvatarList()
    }

    //region Action
    fun exitEditMode() {
        editMode = false
    }

    fun enterEditMode() {
        editMode = true
    }

    suspend fun refreshLocalUserInfo() {
        val session = DataStores.userStore.stateFlow().value
        // With an invalid session no request is made and nothing is saved.
        if (session.invalid) return

        // Failures are ignored; only a successful fetch updates the local copy
        UserApi.getUserInfo().onSuccess { info ->
            AppDatabase.instance.userDao().save(info.toEntity(token = session.token ?: ""))
        }
    }

    fun reloadAvatarList() {
        // A load already under way makes this a no-op.
        if (refreshing) return
        scope.launch {
            refreshing = true
            // Clearing the old error first keeps a retry from showing a stale message.
            loadError = null
            UserApi.getAvatarList()
                .onSuccess { avatarList = it }
                .onFailure { loadError = it.message }
            refreshing = false
        }
    }

    fun selectAvatar(url: String) {
        avatarUrl = url
        exitEditMode()
    }

    fun submitChanges(
        nickname: String,
        onSuccess: () -> Unit
    ) {
        val currentUser = userInfo
        if (currentUser == null) {
            EventCenter.showToast("请先登录")
            return
        }
        // Calls are ignored while a submission is still running.
        if (submitting) return

        val newNickname = nickname.trim()
        val avatarUrlValue = avatarUrl ?: currentUser.avatarUrl
        // If no avatar was picked, avatarUrl still equals the stored one and is not sent.
        val nextAvatarUrl = avatarUrlValue.takeIf { it.isNotBlank() && it != currentUser.avatarUrl }
        // For example, "  Bob " trims to "Bob", which is dropped if it equals the current
        // nickname; a blank entry is also dropped, so a nickname cannot be cleared.
        val nextNickname = newNickname.takeIf { it.isNotEmpty() && it != currentUser.nickname }
        if (nextAvatarUrl == null && nextNickname == null) {
            EventCenter.showToast("暂无需要保存的修改")
            return
        }

        scope.launch {
            submitting = true
            // Keeps submitting true for two seconds before the request starts.
            delay(2000)

            updateUserInfoRequest(
                userPortrait = nextAvatarUrl,
                userNickName = nextNickname
            ).onSuccess { message ->
                refreshLocalUserInfo()
                EventCenter.showToastSuccess(message.ifBlank { "修改成功" })
                onSuccess()
            }.onFailure {
                EventCenter.showToast(it.message ?: "修改失败，请稍后重试")
            }
            // Reset after either outcome so that later submits work.
            submitting = false
        }
    }
    //endregion
}
