/*
 * Holds the signed-in user's token, id, profile and data as Flows, each written by its own
 * suspending save. Clearing is split into two distinct calls, clearUserData and clearUserInfo.
 */
package repository

import kotlinx.coroutines.flow.Flow
import top.calmetra.model.UserData2
import top.calmetra.model.UserProfile

/** The signed-in user kept on the device; [top.calmetra.data.repository.offline.OfflineUserDataRepository] implements it. */
interface UserDataRepository {
    val token: Flow<String>

    suspend fun saveToken(token: String)

    val id: Flow<Int>

    val userInfo: Flow<UserProfile>

    suspend fun saveUserInfo(name: String?, avatar: String?)

    val userData: Flow<UserData2>

    suspend fun saveId(id: Int)

    suspend fun clearUserData()

    suspend fun clearUserInfo()
}
