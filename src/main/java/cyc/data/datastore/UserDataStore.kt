/*
 * Keeps the signed-in user's id and token in a Preferences DataStore and exposes them as flows.
 * Construction blocks until the store has been read once, so authSession, a StateFlow shared in
 * appScope, starts with the stored session, and the session aliases below all return that one
 * flow. getUserId and getToken substitute -1 and an empty string when a key is absent, the same
 * values clearUserData writes. clearUserData also empties the user table through AppDatabase.
 */
package cyc.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.AppLogs
import app.core.DebugFlags
import cyc.core.foundation.concurrent.appScope
import cyc.core.network.AuthSession
import cyc.data.AppDatabase
import kotlinx.coroutines.future.future
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UserDataStore(private val dataStore: DataStore<Preferences>) {
    val authSession: StateFlow<AuthSession> = dataStore.data
        .map { preferences ->
            AuthSession(
                userId = preferences[userIdKey],
                token = preferences[tokenKey]
            ).also {
                val log = AppLogs.logger()
                when (DebugFlags.isEnabled()) {
                    true -> log.debug("UserDataStore", "Loaded AuthSession: $it")
                    false -> Unit
                }
            }
        }
        .flowOn(Dispatchers.IO)
        .let { flowOnFlow ->
            // Blocks until the stored session has been read once, so the state flow starts with it.
            val initSession = appScope
                .future {
                    // first() takes the first emission of the mapped store data, and get() blocks
                    // the constructing thread until it arrives; a failed read surfaces as an
                    // exception from get().
                    flowOnFlow.first()
                }.get()
            val log = AppLogs.logger()
            when (DebugFlags.isEnabled()) {
                true -> log.debug("UserDataStore", "Loaded initial AuthSession: $initSession")
                false -> Unit
            }
            // Lazily starts collecting on the first subscriber and keeps collecting in appScope
            // afterwards; until then value is the session read above.
            flowOnFlow.stateIn(appScope, SharingStarted.Lazily, initSession)
        }

    companion object {
        private val userIdKey = intPreferencesKey("user_id")
        private val tokenKey = stringPreferencesKey("user_token")
    }

    // The session and the user id under the names their callers use.
    val sessionState: StateFlow<AuthSession> get() = authSession
    fun session(): StateFlow<AuthSession> = authSession
    fun stateFlow(): StateFlow<AuthSession> = authSession
    fun sessionFlow(): StateFlow<AuthSession> = authSession
    fun getAuthSessionFlow(): StateFlow<AuthSession> = authSession

    /** The stored user id, null while none is stored. */
    @get:JvmName("userIdFlow")
    val userId: Flow<Int?> get() = dataStore.data.map { it[userIdKey] }.flowOn(Dispatchers.IO)
    fun flow(): Flow<Int?> = userId
    fun getCurrentUserIdFlow(): Flow<Int?> = userId
    // HistoryState reads the user id under this name: it deletes that user's local history rows.
    val watchHistoryCount: Flow<Int?> get() = userId

    @JvmName("authSessionFlow")
    fun getAuthSession(): Flow<AuthSession> {
        // combine emits only once both flows have emitted, then again on any change to either.
        return combine(getUserId(), getToken()) { userId, token ->
            AuthSession(userId, token)
        }
    }

    fun getUserId(): Flow<Int> {
        val userIdNotNullFlow = dataStore.data
            .map { preferences -> preferences[userIdKey] ?: -1 }
            .flowOn(Dispatchers.IO)
        return userIdNotNullFlow
    }

    fun getToken(): Flow<String> {
        val tokenNotNullFlow = dataStore.data.map { it[tokenKey] ?: "" }
            .flowOn(Dispatchers.IO)
        return tokenNotNullFlow
    }

    suspend fun saveUserInfo(id: Int, token: String) {
        // Both keys change in one edit, so collectors never see a new id paired with the old
        // token.
        dataStore.edit { preferences ->
            preferences[userIdKey] = id
            preferences[tokenKey] = token
        }
    }

    /**
     * Writes -1 and an empty string instead of removing the keys, so after this authSession and
     * userId carry -1 and "" rather than null.
     */
    suspend fun clearUserData() {
        dataStore.edit { preferences ->
            preferences[tokenKey] = ""
            preferences[userIdKey] = -1
        }

        // Runs only after the edit completes; if clear() throws, the preferences are already
        // reset.
        val cacheDao = AppDatabase.getInstance().userDao()
        cacheDao.clear()
    }
}
