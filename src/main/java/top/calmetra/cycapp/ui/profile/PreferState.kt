/*
 * Immutable profile screen state: user info, chosen avatar, avatar choices, load status starting
 * at Loading, and list visibility.
 */
package top.calmetra.cycapp.ui.profile

import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.UserInfoData

data class PreferState(
    val info: UserInfoData? = null,
    val avatar: String = "",
    val avatarList: List<String> = emptyList(),
    val uiState: LoadState2<*> = LoadState2.Loading,
    val showAvatarList: Boolean = false
)
