/*
 * Covers UserApi's account flow: register, then log in and read the profile; a wrong password; and
 * a call made with no session.
 */
package cyc.data.api

import cyc.core.network.NetworkError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class UserApiTest {
    @Before
    fun setUp() = StandIn.connect()

    /**
     * The nanoTime suffix gives each test a new account name, so register does not meet an
     * existing one.
     */
    private fun newAccount() = "cycuser${System.nanoTime() % 1000000}"

    @Test
    fun registeredUserLogsInAndReadsProfile() = runBlocking {
        val account = newAccount()
        UserApi.register(account, "secret1").getOrThrow()
        val login = UserApi.login(account, "secret1").getOrThrow()
        assertTrue(login.token.isNotEmpty())
        StandIn.logIn(login.userId, login.token)
        assertEquals(account, UserApi.getUserInfo().getOrThrow().username)
    }

    @Test
    fun wrongPasswordFailsWithTheServersMessage() = runBlocking {
        val account = newAccount()
        UserApi.register(account, "secret1").getOrThrow()
        val error = UserApi.login(account, "other").exceptionOrNull()
        // The failure carries the server's own message text rather than a generic one.
        assertEquals("账号或密码错误", error?.message)
    }

    @Test
    fun callNeedingLoginFailsWithoutSession() = runBlocking {
        // No logIn has run in this test, so the call fails with AuthenticationError.
        val error = UserApi.getUserInfo().exceptionOrNull()
        assertTrue(error is NetworkError.AuthenticationError)
    }
}
