package testsupport

import app.core.AppContext
import cyc.core.network.AuthSession
import cyc.core.network.Fetcher
import cyc.core.network.initializeNetwork
import dandanplay.DanDanPlayApi
import org.robolectric.RuntimeEnvironment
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

    /** The session the cyc.data.api calls send, as the user store would hold it after a login. */
    @Volatile
    var session: AuthSession = AuthSession.EMPTY

    /** Joins cyc.core.network to a CycNetwork on the stand-in, with no one logged in, as the app's start does. */
    fun connect() {
        baseUrl
        AppContext.application = RuntimeEnvironment.getApplication()
        session = AuthSession.EMPTY
        initializeNetwork(CycNetwork(), object : Fetcher {
            override suspend fun fetch() = session
        })
    }
}
