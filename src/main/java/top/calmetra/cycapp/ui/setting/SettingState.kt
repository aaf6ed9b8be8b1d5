/*
 * Immutable settings screen state; the user info and latest version stay null until loaded.
 */
package top.calmetra.cycapp.ui.setting

import top.calmetra.model.AppVersion
import top.calmetra.model.UserInfoData

data class SettingState(
    val info: UserInfoData? = null,
    val currentVersionName: String = "",
    val lastVersion: AppVersion? = null
)
