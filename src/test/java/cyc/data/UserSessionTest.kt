/*
 * Stores a user row in the database and the session in the user store, reads both back through new
 * objects, then clears them. The session must come back as user 7 with token tok. After
 * clearUserData, a fresh UserDataStore reports the session invalid.
 */
package cyc.data

import app.core.AppContext
import app.entity.UserEntity
import cyc.data.datastore.UserDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    @Test
    fun storedUserAndSessionAreReadBackAndClearedOnLogout() = runBlocking {
        AppContext.application = RuntimeEnvironment.getApplication()
        val user = UserEntity(7, "name", "nick", "a@b.c", "url", UserEntity.UserGroupEntity(1025, "vip", 99), "tok")
        AppDatabase.getInstance().userDao().save(user)
        DataStores.userStore.saveUserInfo(7, "tok")

        // A store made afresh over the same file starts from the saved session.
        val session = UserDataStore(userProvider).authSession.value
        assertEquals(7, session.userId)
        assertEquals("tok", session.token)
        assertEquals(user, getAppDatabase().userDao().observeCurrentUser().first())

        // clearUserData acts on the shared store. The check that follows reads a newly made store,
        // so it sees what was persisted rather than in-memory state.
        DataStores.userStore.clearUserData()
        assertTrue(UserDataStore(userProvider).authSession.value.invalid)
        assertNull(AppDatabase.instance.userDao().loadAll())
    }
}
