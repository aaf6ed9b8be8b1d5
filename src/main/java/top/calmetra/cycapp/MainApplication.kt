package top.calmetra.cycapp

import app.ads.AdManager
import app.core.AppContext
import cyc.core.network.AuthSession
import cyc.core.network.Fetcher
import cyc.core.network.initializeNetwork
import cyc.data.DataStores
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import prefs.AppPreferences
import top.calmetra.cycapp.startup.CycStartup
import top.calmetra.network.net.CycNetwork

/**
 * The Hilt application: Hilt_MainApplication injects network and startup (through
 * MainApplicationInjections) before onCreate's own code runs. onCreate then joins the app's
 * parts: the holders of the application, cyc.data.api's network over the user's session, the
 * DanDanPlay preferences, the startup tasks and the ad SDK.
 */
@HiltAndroidApp
class MainApplication : Hilt_MainApplication() {

    @Inject
    lateinit var network: CycNetwork

    @Inject
    lateinit var startup: CycStartup

    override fun onCreate() {
        super.onCreate()
        ApplicationHolder.setApplication(this)
        AppContext.application = this
        // Requests of cyc.data.api authenticate with the session the user DataStore holds.
        initializeNetwork(network, object : Fetcher {
            override suspend fun fetch(): AuthSession = DataStores.getUserStore().authSession.value
        })
        AppPreferences.init(this)
        startup.initialize()
        AdManager.initSdk(this)
    }
}
