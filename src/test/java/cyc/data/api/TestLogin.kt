package cyc.data.api

import testsupport.StandIn

/** Registers a new account on the stand-in and logs it in, keeping the session as the login dialog does. */
internal suspend fun logInNewUser() {
    val account = "user${System.nanoTime() % 1000000}"
    UserApi.register(account, "secret1").getOrThrow()
    val login = UserApi.login(account, "secret1").getOrThrow()
    StandIn.logIn(login.userId, login.token)
}
