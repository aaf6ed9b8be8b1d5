package testsupport

import cyc.data.DataStores
import dandanplay.DanDanPlayApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import stub.backend.BackendServer
import top.calmetra.network.net.CycNetwork

/** The backend stand-in, started once for the tests, with the base-URL settings (and the ad service's) pointing at it. */
object StandIn {
    val server = BackendServer()

    val baseUrl: String by lazy {
        server.start(0).also {
            System.setProperty(CycNetwork.BASE_URL_PROPERTY, it)
            System.setProperty(DanDanPlayApi.BASE_URL_PROPERTY, it + "dandanplay/")
            System.setProperty("ads.server.url", server.adServiceUrl())
        }
    }

    /**
     * No one logged in, as after a logout. The app's start (MainApplication) joined cyc.core.network
     * to the user store's session, which is what the cyc.data.api calls send.
     */
    fun connect() {
        baseUrl
        runBlocking {
            DataStores.userStore.clearUserData()
            DataStores.userStore.authSession.first { it.invalid }
        }
    }

    /** Keeps the session as the login dialog does, once the calls send it. */
    suspend fun logIn(userId: Int, token: String) {
        DataStores.userStore.saveUserInfo(userId, token)
        DataStores.userStore.authSession.first { it.token == token }
    }
}
