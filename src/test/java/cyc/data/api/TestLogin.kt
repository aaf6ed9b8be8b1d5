package cyc.data.api

import cyc.core.network.AuthSession
import cyc.data.DataStores
import testsupport.StandIn

/** Registers a new account on the stand-in and logs it in, keeping the session as the login dialog does. */
internal suspend fun logInNewUser() {
    val account = "user${System.nanoTime() % 1000000}"
    UserApi.register(account, "secret1").getOrThrow()
    val login = UserApi.login(account, "secret1").getOrThrow()
    DataStores.userStore.saveUserInfo(login.userId, login.token)
    StandIn.session = AuthSession(login.userId, login.token)
}
