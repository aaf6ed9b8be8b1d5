/*
 * Checks that the settings state reads the signed-in user from the database and that logout clears
 * both the stored user and the session. The user is saved to the DAO and to the user store first.
 * The state is then polled, because it fills userInfo later on its own scope.
 */
package cyc.feature.settings

import app.core.AppContext
import app.entity.UserEntity
import cyc.data.AppDatabase
import cyc.data.DataStores
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppSettingsLogoutTest {
    @Test
    fun settingsShowTheSignedInUserAndLogoutSignsOut() = runBlocking {
        // Set before the database and user store are first touched in this test.
        AppContext.application = RuntimeEnvironment.getApplication()
        val user = UserEntity(7, "name", "nick", "a@b.c", "url", UserEntity.UserGroupEntity(1025, "vip", 99), "tok")
        AppDatabase.getInstance().userDao().save(user)
        DataStores.userStore.saveUserInfo(7, "tok")

        val scope = CoroutineScope(Dispatchers.IO)
        val state = AppSettingsState(scope)
        // Polls every 10 ms for up to 5 s, so withTimeout fails the test instead of hanging if the
        // user never arrives.
        withTimeout(5_000) { while (state.userInfo == null) delay(10) }
        assertEquals("a@b.c", state.userInfo?.email)

        state.logout().join()
        withTimeout(5_000) { while (state.userInfo != null) delay(10) }
        assertNull(AppDatabase.getInstance().userDao().loadAll())
        assertTrue(withTimeout(5_000) { DataStores.userStore.authSession.first { it.invalid } }.invalid)
        scope.cancel()
    }
}
