/*
 * Checks that IndexApi's home feed, navigation categories and announcements decode into non-empty
 * results after StandIn.connect().
 */
package cyc.data.api

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class IndexApiTest {
    @Before
    fun setUp() = StandIn.connect()

    @Test
    fun homeFeedGroupsCarryVideos() = runBlocking {
        val groups = IndexApi.getHomepageVideoGroups().getOrThrow()
        // Every group must carry at least one video, not just the list as a whole.
        assertTrue(groups.isNotEmpty() && groups.all { it.videoList.isNotEmpty() })
    }

    @Test
    fun categoriesAndNoticesDecode() = runBlocking {
        assertTrue(IndexApi.getNavigationCategories().getOrThrow().isNotEmpty())
        assertTrue(IndexApi.getAnnouncements().getOrThrow().isNotEmpty())
    }
}
