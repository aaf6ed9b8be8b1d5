/*
 * Decodes three AppApi responses after StandIn.connect(): the app configuration with its payment
 * plans, the latest Android version, and the advertisements of one position.
 */
package cyc.data.api

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class AppApiTest {
    @Before
    fun setUp() = StandIn.connect()

    @Test
    fun configurationCarriesSponsorPlans() = runBlocking {
        assertTrue(AppApi.getAppConfiguration().getOrThrow().paymentConfig.plans.isNotEmpty())
    }

    @Test
    fun latestVersionForThePlatform() = runBlocking {
        assertEquals("1.1.0", AppApi.getLatestVersion("android").getOrThrow().versionName)
    }

    @Test
    fun advertisementsOfOnePosition() = runBlocking {
        val ads = AppApi.getAdvertisements(2).getOrThrow()
        // Position 2 gives the ads with ids 2 and 3, in that order.
        assertEquals(listOf(2, 3), ads.map { it.id })
    }
}
