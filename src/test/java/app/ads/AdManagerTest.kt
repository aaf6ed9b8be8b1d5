package app.ads

import ad.config.AdConfigManager
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.RewardAdPlacement
import cyc.core.foundation.event.awaitRewardAd
import cyc.core.foundation.event.sendInteractionAdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.time.Duration

// The app's ads through AdManager, started as the app starts it (initSdk: the SDK asks the ad
// service for its config), on the CSJ network's stand-in.
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private lateinit var server: HttpServer
    private lateinit var activity: Activity

    private val config = """
        {"code":0,"data":{
          "platforms":[{"platform":"TT","appId":"5001"}],
          "slots":{
            "YOUR_SPLASH_AD_ID":{"type":"SplashAD","ads":[{"platform":"TT","adId":"887001"},{"platform":"TT","adId":"887002"}]},
            "YOUR_REWARD_AD_ID":{"type":"rewardVideo","ads":[{"platform":"TT","adId":"945001"}]},
            "YOUR_INTERSTITIAL_AD_ID":{"type":"InterstitialAd","ads":[{"platform":"TT","adId":"946001"}]}
          }}}
    """.trimIndent()

    @Before
    fun startAds() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            val body = (if (ex.requestURI.path.endsWith("/api/sdkConfig")) config else """{"code":0,"data":{}}""")
                .toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("ads.server.url", "http://localhost:${server.address.port}")
        System.clearProperty("ads.standin.unknownSlots")
        AdManager.initSdk(RuntimeEnvironment.getApplication())
        waitFor { AdConfigManager.getInstance().pickAd("YOUR_SPLASH_AD_ID", "SplashAD") != null }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("ads.standin.unknownSlots")
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun splashInto(container: FrameLayout, onClose: () -> Unit) {
        activity.setContentView(container)
        AdManager.showSplashAd(activity, container, onClose)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun splashShowsThenClosesIntoHome() {
        val container = FrameLayout(activity)
        var closed = false
        splashInto(container) { closed = true }

        assertEquals(1, container.childCount)
        assertFalse(closed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(closed)
    }

    @Test
    fun splashFallsBackToTheSlotsNextNetwork() {
        System.setProperty("ads.standin.unknownSlots", "887001")
        val container = FrameLayout(activity)
        var closed = false
        splashInto(container) { closed = true }

        assertEquals(1, container.childCount)
        assertFalse(closed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(closed)
    }

    @Test
    fun splashErrorStillCloses() {
        System.setProperty("ads.standin.unknownSlots", "887001,887002")
        val container = FrameLayout(activity)
        var closed = false
        splashInto(container) { closed = true }

        assertTrue(closed)
        assertEquals(0, container.childCount)
    }

    private fun closeButton(): View {
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        return findText(dialog.window!!.decorView, "Close")!!
    }

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun interactionAdShowsWhenAskedFor() {
        AdManager.loadInterstitial(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        closeButton().performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rewardWatchedToTheEndGrants() {
        var result: Boolean? = null
        AdManager.loadRewardAd(activity) { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(result)

        closeButton().performClick()
        assertEquals(true, result)
    }

    @Test
    fun rewardClosedEarlyGrantsNothing() {
        var result: Boolean? = null
        AdManager.loadRewardAd(activity) { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        closeButton().performClick()
        assertEquals(false, result)
    }

    // The screens ask for ads through EventCenter (home's interaction ad, the player's reward ad);
    // the activity's collector answers them with the ad layer's ads.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun withAdEvents(block: (CoroutineScope) -> Unit) {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { AdManager.collectAdEvents(activity) }
        try {
            block(scope)
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun screensAskForAdsThroughEventCenter() = withAdEvents { scope ->
        EventCenter.sendInteractionAdEvent()
        shadowOf(Looper.getMainLooper()).idle()
        closeButton().performClick()

        val granted = scope.async { EventCenter.awaitRewardAd(RewardAdPlacement.Player) }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(granted.isCompleted)
        closeButton().performClick()
        assertTrue(granted.isCompleted)
        @OptIn(ExperimentalCoroutinesApi::class)
        assertEquals(true, granted.getCompleted())
    }

    @Test
    fun rewardRequestWithNoAdAnswersNoReward() = withAdEvents { scope ->
        System.setProperty("ads.standin.unknownSlots", "945001")
        val granted = scope.async { EventCenter.awaitRewardAd(RewardAdPlacement.Player) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(granted.isCompleted)
        @OptIn(ExperimentalCoroutinesApi::class)
        assertEquals(false, granted.getCompleted())
    }
}
