/*
 * Keeps a user's token, id, name and avatar in a preferences DataStore and exposes each as a flow.
 * Every reader maps the stored preferences to one value, falling back to an empty string or -1
 * when the key is absent, and runs upstream on the injected dispatcher. Two combined flows pair
 * these values, and the suspend writers change keys inside DataStore edit transactions.
 */
package top.calmetra.data.repository.offline

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.userAvatarKey
import app.settings.userIdKey
import app.settings.userNameKey
import app.settings.userTokenKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import repository.UserDataRepository
import top.calmetra.model.UserData2
import top.calmetra.model.UserProfile

class OfflineUserDataRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>,
) : UserDataRepository {
    /**
     * Each access builds a new flow; it re-emits on every preferences change, not only when this
     * key changes.
     */
    override val token: Flow<String>
        get() = dataStore.data.map {
            it[userTokenKey] ?: ""
        }.flowOn(ioDispatcher)

    override suspend fun saveToken(token: String) {
        dataStore.edit {
            it[userTokenKey] = token
        }
    }

    override val id: Flow<Int>
        get() = dataStore.data.map {
            it[userIdKey] ?: -1
        }.flowOn(ioDispatcher)

    /**
     * Recomputes the UserProfile from name then avatar whenever either flow emits.
     */
    override val userInfo: Flow<UserProfile>
        get() = combine(
            name,
            avatar,
            transform = ::UserProfile,
        )

    /**
     * A null argument leaves that key untouched, so saveUserInfo(null, "x") changes only the
     * avatar; both writes commit in one edit.
     */
    override suspend fun saveUserInfo(name: String?, avatar: String?) {
        dataStore.edit {
            if (name != null) {
                it[userNameKey] = name
            }
            if (avatar != null) {
                it[userAvatarKey] = avatar
            }
        }
    }

    override val userData: Flow<UserData2>
        get() = combine(
            id,
            token,
            transform = ::UserData2,
        )

    override suspend fun saveId(id: Int) {
        dataStore.edit {
            it[userIdKey] = id
        }
    }

    /**
     * Writes the readers' fallback values, so afterwards token reads "" and id reads -1, as if
     * never saved.
     */
    override suspend fun clearUserData() {
        dataStore.edit {
            it[userTokenKey] = ""
            it[userIdKey] = -1
        }
    }

    override suspend fun clearUserInfo() {
        dataStore.edit {
            it[userNameKey] = ""
            it[userAvatarKey] = ""
        }
    }

    private val avatar: Flow<String>
        get() = dataStore.data.map {
            it[userAvatarKey] ?: ""
        }.flowOn(ioDispatcher)

    private val name: Flow<String>
        get() = dataStore.data.map {
            it[userNameKey] ?: ""
        }.flowOn(ioDispatcher)
}
