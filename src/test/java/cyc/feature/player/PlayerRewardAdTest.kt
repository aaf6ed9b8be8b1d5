package cyc.feature.player

import ad.config.AdConfigManager
import android.os.Looper
import app.ads.AdManager
import cyc.data.DataStores
import cyc.data.api.AppApi
import cyc.data.api.IndexApi
import app.data.domain.AdActionType
import java.time.Duration
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import resources.Res
import resources.player_reward_ad_incomplete
import resources.player_reward_ad_success
import resources.player_reward_card_title
import testsupport.AppScreen
import testsupport.adCloseButton
import testsupport.StandIn
import testsupport.awaitUntil

// The player's ads, from a video opened on home, answered as MainActivity answers them: its
// interaction ad shows as it opens; while the player page shows its advert, a user who is not VIP
// is offered a reward ad: closed early it grants nothing, watched to the end it grants the
// ad-free period of the backend's player ad config, and the card goes.
@RunWith(RobolectricTestRunner::class)
class PlayerRewardAdTest {

    @Test
    fun theRewardAdGrantsTheAdFreePeriodOnlyWhenWatchedToTheEnd() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        AdManager.initSdk(RuntimeEnvironment.getApplication())
        awaitUntil { AdConfigManager.getInstance().pickAd("YOUR_REWARD_AD_ID", "rewardVideo") != null }
        val video = runBlocking { IndexApi.getHomepageVideoGroups().getOrThrow() }.first { it.videoList.isNotEmpty() }.videoList.first()
        val hours = runBlocking { AppApi.getAdvertisements(AdActionType.ACTION_CALL.value).getOrThrow() }.first().displayDurationHours
        val card = runBlocking { getString(Res.string.player_reward_card_title) }
        val (incomplete, success) = runBlocking { getString(Res.string.player_reward_ad_incomplete) to getString(Res.string.player_reward_ad_success) }
        val screen = AppScreen()
        val ads = CoroutineScope(Dispatchers.Unconfined)
        ads.launch { AdManager.collectAdEvents(screen.activity) }
        try {
            screen.click(video.title)
            screen.waitFor { card in it }
            // The player asks for its interaction ad as it opens; it is closed first.
            awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            adCloseButton().performClick()

            // Closed after a second: a warning, and no ad-free period.
            screen.click(card)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            adCloseButton().performClick()
            screen.waitFor { incomplete in it && card in it }
            assertEquals(0L, runBlocking { DataStores.videoStore.getAdFreeExpiresAt().first() })

            // Watched to the end: the period is kept, and the card goes.
            screen.click(card)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            adCloseButton().performClick()
            screen.waitFor { success in it && card !in it }
            val expiresAt = runBlocking { DataStores.videoStore.getAdFreeExpiresAt().first() }
            val expected = (Clock.System.now() + hours.hours).toEpochMilliseconds()
            assertTrue("$expiresAt", expiresAt in expected - 1.minutes.inWholeMilliseconds..expected)
        } finally {
            ads.cancel()
            runBlocking { DataStores.videoStore.setAdFreeExpiresAt(0) }
            screen.close()
        }
    }

    // Ad mode offers the card only to a user who sees ads: not with no player ad config, nor to a VIP.
    @Test
    fun adModeOffersNoRewardWithNoAdConfigNorToAVip() {
        StandIn.connect()
        val store = PlayerScreenStore()
        store.startAdPlayback()
        assertFalse(store.isAdPlayingState())
        store.setSelectedVideo(runBlocking { AppApi.getAdvertisements(AdActionType.ACTION_CALL.value).getOrThrow() }.first())
        assertTrue(store.isAdPlayingState())
        store.setAdFree(true)
        assertFalse(store.isAdPlayingState())
    }
}
