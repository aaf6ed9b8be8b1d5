package cyc.feature.settings

import androidx.navigation3.runtime.NavBackStack
import cyc.core.ui.navigation.BackStackNavigator
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.UserApi
import cyc.data.navigation.Route
import cyc.feature.login.LoginDialogStore
import cyc.feature.settings.changePass.ChangePasswordState
import cyc.feature.settings.email.ChangeEmailState
import cyc.feature.settings.retrievePass.RetrievePasswordState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn

// The settings' account screens through their state classes, on the backend stand-in: change
// password (user/change_pass), bind e-mail with a code (user/send_email, user/bind_email) and
// recover a password by e-mail code (user/find_pass); the codes are read from the stand-in's log.
@RunWith(RobolectricTestRunner::class)
class PasswordAndEmailTest {
    /**
     * Shared by every state and login store a test makes, and cancelled in tearDown so their
     * coroutines stop.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @Before
    fun setUp() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = runBlocking {
        scope.cancel()
        AppDatabase.getInstance().userDao().clear()
        DataStores.userStore.clearUserData()
    }

    /** Registers and signs in through the login sheets' store, as the app does; gives the account. */
    private suspend fun signUp(): String {
        // The account name comes from the clock's last six digits: nanoTime 123456789012 gives
        // sec789012. Repeats are unlikely but possible.
        val account = "sec${System.nanoTime() % 1000000}"
        val store = LoginDialogStore().apply { attachScope(scope) }
        store.register(account, "secret1") {}.join()
        assertNull(store.registerError)
        // Waits until the user store holds a valid session, so the calls that follow are made as
        // the new account.
        withTimeout(5_000) { DataStores.userStore.authSession.first { !it.invalid } }
        return account
    }

    private suspend fun logsIn(account: String, password: String): Boolean {
        var signedIn = false
        // signedIn flips only if login calls its success callback; join waits for the login job,
        // so the flag is final when it is returned.
        LoginDialogStore().apply { attachScope(scope) }.login(account, password) { signedIn = true }.join()
        return signedIn
    }

    /**
     * Polls every 20 ms for up to 10 s, failing by timeout rather than hanging.
     */
    private suspend fun waitUntil(done: suspend () -> Boolean) = withTimeout(10_000) { while (!done()) delay(20) }

    private fun codeSent(email: String, feature: String): String? =
        StandIn.server.log().lastOrNull { it.startsWith("e-mail code for $email ($feature): ") }?.substringAfterLast(' ')

    /**
     * Builds the back stack Profile, AppSettings, route, so the last entry shows where a screen
     * returned to.
     */
    private fun navigatorOn(route: Route) = BackStackNavigator(NavBackStack(Route.Home.Profile, Route.Settings.AppSettings, route))

    @Test
    fun changedPasswordSignsOutAndTheNewOneLogsIn() = runBlocking {
        val account = signUp()
        val navigator = navigatorOn(Route.Settings.ChangePassword)
        val state = ChangePasswordState(scope, navigator)

        state.submit("secret1", "secret2", "secret2")
        // Changing the password invalidates the session. After that the back stack must fall back
        // to Profile and loading must end.
        withTimeout(10_000) { DataStores.userStore.authSession.first { it.invalid } }
        waitUntil { navigator.backStack.last() == Route.Home.Profile && !state.getLoading() }
        assertNull(state.getErrorMessage())
        assertFalse(logsIn(account, "secret1"))
        assertTrue(logsIn(account, "secret2"))
    }

    @Test
    fun mismatchedNewPasswordsShowTheCodesMessage() {
        val state = ChangePasswordState(scope, navigatorOn(Route.Settings.ChangePassword))
        state.submit("secret1", "secret2", "secret3")
        // The mismatch is rejected before any request, so the message and loading flag are set by
        // the time submit returns.
        assertEquals("两次密码输入不一致", state.getErrorMessage())
        assertFalse(state.getLoading())
    }

    @Test
    fun emailIsBoundWithTheCodeSentToIt() = runBlocking {
        val email = "${signUp()}@example.com"
        val navigator = navigatorOn(Route.Settings.ChangeEmail)
        val state = ChangeEmailState(scope, navigator)

        state.sendCode(email)
        // Waits for the code in the log and for the resend countdown to start.
        waitUntil { codeSent(email, "bind") != null && state.countdown > 0 }
        state.bindEmail(email, codeSent(email, "bind")!!)
        waitUntil { navigator.backStack.last() == Route.Settings.AppSettings }
        assertNull(state.message)
        assertEquals(email, UserApi.getUserInfo().getOrThrow().email)
    }

    @Test
    fun forgottenPasswordIsResetByTheCodeSentToTheBoundEmail() = runBlocking {
        val account = signUp()
        val email = "$account@example.com"
        // Binds the e-mail directly through UserApi, reusing the session that sendEmail returns.
        // It then signs out, so recovery runs with no one logged in.
        val session = UserApi.sendEmail(email, "bind").getOrThrow().session
        UserApi.bindEmail(email, codeSent(email, "bind")!!, session).getOrThrow()
        DataStores.userStore.clearUserData()

        val state = RetrievePasswordState(scope)
        state.sendCode(email)
        waitUntil { codeSent(email, "find_pass") != null && state.countdownSeconds > 0 }
        state.resetPassword(email, codeSent(email, "find_pass")!!, "secret3")
        // resetPassword is not awaited, so real logins are polled until the new password works.
        waitUntil { UserApi.login(account, "secret3").isSuccess }
        assertNull(state.statusMessage)
        assertTrue(logsIn(account, "secret3"))
    }
}
