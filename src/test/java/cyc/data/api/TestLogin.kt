package cyc.data.api

import app.data.domain.UserLogin
import testsupport.StandIn

/** Registers [account] on the stand-in and logs it in, keeping the session as the login dialog does. */
internal suspend fun logInNewUser(account: String = "user${System.nanoTime() % 1000000}"): UserLogin {
    UserApi.register(account, "secret1").getOrThrow()
    val login = UserApi.login(account, "secret1").getOrThrow()
    StandIn.logIn(login.userId, login.token)
    return login
}
