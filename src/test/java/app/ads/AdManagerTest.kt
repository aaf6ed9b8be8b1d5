/*
 * Robolectric tests that drive AdManager's splash, interaction and reward ads against the StandIn
 * server's ad service. Each test begins with startAds, which initializes the SDK, waits until the
 * config offers a splash slot, and builds a plain Activity. Tests make a network's slots fail by
 * listing their ids in the ads.standin.unknownSlots system property, which is cleared before and
 * after each test. Work posted to the main looper runs only when the test idles it, and timed
 * steps such as countdowns run through idleFor.
 */
package app.ads

import ad.config.AdConfigManager
import android.app.Activity
import androidx.activity.ComponentActivity
import cyc.core.ui.setAppContent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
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
import testsupport.StandIn
import testsupport.adCloseButton
import testsupport.views
import top.calmetra.cycapp.ui.splash.SplashScreen
import top.calmetra.cycapp.ui.splash.SplashViewModel
import java.time.Duration

// The app's ads through AdManager, started as the app starts it (initSdk: the SDK asks the ad
// service, the backend stand-in, for its config), on the ad networks' stand-ins.
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private lateinit var activity: Activity

    @Before
    fun startAds() {
        // Touching StandIn before initSdk runs its initialization first; the value read is not
        // used.
        StandIn.baseUrl
        System.clearProperty("ads.standin.unknownSlots")
        AdManager.initSdk(RuntimeEnvironment.getApplication())
        // initSdk loads the config asynchronously, and without this wait the tests could run
        // against an empty config.
        waitFor { AdConfigManager.getInstance().pickAd("YOUR_SPLASH_AD_ID", "SplashAD") != null }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun clearUnknownSlots() {
        System.clearProperty("ads.standin.unknownSlots")
    }

    /** The networks' slot ids of an ad position, in the order the config has them tried. */
    private fun networkSlots(position: String, type: String): List<String> {
        // Each call is given the ids already tried and answers the next candidate, so the loop
        // stops once it returns null. The LinkedHashSet keeps the order, so config slots A then B
        // yield [A, B] after calls with {}, then {A}, then {A, B}.
        val tried = LinkedHashSet<String>()
        while (true) tried += (AdConfigManager.getInstance().getAvailableAd(position, type, tried, null) ?: break).adId
        return tried.toList()
    }

    /**
     * ["a", "b"] becomes "a,b".
     */
    private fun unknownSlots(slots: List<String>) = System.setProperty("ads.standin.unknownSlots", slots.joinToString(","))

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 10 s, idling the main looper on each round so that posted callbacks run.
        // The final assert fails with "timed out" if the condition never holds.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun splashInto(container: FrameLayout, onClose: () -> Unit) {
        // The container is attached before the ad is shown, and the single idle runs the ad's
        // first posted work.
        activity.setContentView(container)
        AdManager.showSplashAd(activity, container, onClose)
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The app's splash: SplashScreen asks the backend for its splash advert, shows the ad layer's
    // splash ad in its container, and closes into home when the ad's countdown ends.
    @Test
    fun splashShowsThenClosesIntoHome() {
        StandIn.connect()
        // The event count is taken first, so drop(reported) later checks only the events sent by
        // this test.
        val reported = StandIn.server.adEvents().size
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val app = controller.get()
        var closed = false
        var adShown = false
        app.setAppContent { SplashScreen(onClose = { closed = true }, model = SplashViewModel()) }
        try {
            val end = System.currentTimeMillis() + 15_000
            while (!closed && System.currentTimeMillis() < end) {
                // Each round moves the looper clock 100 ms so the splash countdown advances, up to
                // a 15 s bound.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // The OR keeps adShown true once seen, even after the ad's "Ad" label leaves the
                // view tree.
                adShown = adShown || views(app.window.decorView).any { it is TextView && it.text.toString() == "Ad" }
                Thread.sleep(20)
            }
            assertTrue(closed)
            assertTrue(adShown)
            // The ad layer reported the splash's load and show to the ad service.
            val slot = networkSlots("YOUR_SPLASH_AD_ID", "SplashAD").first()
            waitFor {
                StandIn.server.adEvents().drop(reported).filter { it["sjmPmId"] == slot && it["adType"] == "Splash" }
                    .mapNotNull { it["adEvent"] }.containsAll(listOf("Event_Load", "Event_Show"))
            }
        } finally {
            // Tears the activity down even when an assert fails, so it does not outlive the test.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun splashFallsBackToTheSlotsNextNetwork() {
        // Only the first slot fails, so the splash has to come from the next network. It is shown
        // in the container and closes after its 4 s countdown.
        unknownSlots(networkSlots("YOUR_SPLASH_AD_ID", "SplashAD").take(1))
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
        // Every splash slot fails, so the close callback runs at once and nothing is added to the
        // container.
        unknownSlots(networkSlots("YOUR_SPLASH_AD_ID", "SplashAD"))
        val container = FrameLayout(activity)
        var closed = false
        splashInto(container) { closed = true }

        assertTrue(closed)
        assertEquals(0, container.childCount)
    }

    @Test
    fun interactionAdShowsWhenAskedFor() {
        AdManager.loadInterstitial(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        adCloseButton().performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rewardWatchedToTheEndGrants() {
        var result: Boolean? = null
        AdManager.loadRewardAd(activity) { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        // After 6 s the reward is still unreported, because it is decided only when the ad is
        // closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(result)

        adCloseButton().performClick()
        assertEquals(true, result)
    }

    @Test
    fun rewardClosedEarlyGrantsNothing() {
        var result: Boolean? = null
        AdManager.loadRewardAd(activity) { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        // Closing after 1 s, before the reward ad ends, reports false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        adCloseButton().performClick()
        assertEquals(false, result)
    }

    // The screens ask for ads through EventCenter (home's interaction ad, the player's reward ad);
    // the activity's collector answers them with the ad layer's ads.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun withAdEvents(block: (CoroutineScope) -> Unit) {
        // With Unconfined, launch starts collectAdEvents at once on this thread, so the collector
        // is listening before the block sends its first event. Cancelling the scope stops it.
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
        adCloseButton().performClick()

        // The reward request stays suspended until the ad is closed. The 6 s idle alone does not
        // complete it, and the close does.
        val granted = scope.async { EventCenter.awaitRewardAd(RewardAdPlacement.Player) }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(granted.isCompleted)
        adCloseButton().performClick()
        assertTrue(granted.isCompleted)
        @OptIn(ExperimentalCoroutinesApi::class)
        assertEquals(true, granted.getCompleted())
    }

    @Test
    fun rewardRequestWithNoAdAnswersNoReward() = withAdEvents { scope ->
        unknownSlots(networkSlots("YOUR_REWARD_AD_ID", "rewardVideo"))
        val granted = scope.async { EventCenter.awaitRewardAd(RewardAdPlacement.Player) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(granted.isCompleted)
        @OptIn(ExperimentalCoroutinesApi::class)
        assertEquals(false, granted.getCompleted())
    }
}
