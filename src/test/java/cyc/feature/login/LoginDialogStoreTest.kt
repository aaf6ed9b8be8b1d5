package cyc.feature.login

import android.os.Looper
import cyc.data.AppDatabase
import cyc.data.DataStores
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn

// The login sheets' store against the backend stand-in: register signs in, a wrong password is refused.
@RunWith(RobolectricTestRunner::class)
class LoginDialogStoreTest {
    // Compose applies these state writes through a task on the main looper; it must run before
    // Robolectric clears the looper, or Compose's main dispatcher is left waiting for it in the
    // tests after this one.
    @After
    fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun registerSignsInAndAWrongPasswordShowsAnError() = runBlocking {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val store = LoginDialogStore().apply { attachScope(CoroutineScope(Dispatchers.IO)) }
        val account = "login${System.nanoTime() % 1000000}"

        var signedIn = false
        store.register(account, "secret1") { signedIn = true }.join()
        assertNull(store.registerError)
        assertTrue(signedIn)
        assertNotNull(AppDatabase.getInstance().userDao().loadAll())
        // the store's state flow catches up with the DataStore write
        assertFalse(withTimeout(5_000) { DataStores.userStore.authSession.first { !it.invalid } }.invalid)

        var signedInAgain = false
        store.login(account, "wrong1") { signedInAgain = true }.join()
        assertFalse(signedInAgain)
        assertNotNull(store.loginError)
        assertFalse(store.isLoggingIn)

        // leave the device signed out, as the other tests expect to find it
        AppDatabase.getInstance().userDao().clear()
        DataStores.userStore.clearUserData()
    }
}
