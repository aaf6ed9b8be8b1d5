package cyc.feature.home

import app.data.domain.RankData
import app.data.domain.VideoDetail
import app.state.LoadState2
import app.data.domain.VideoId
import cyc.data.api.DiscoverApi
import cyc.data.api.IndexApi
import cyc.data.api.WeeklyApi
import cyc.feature.home.discover.DiscoverState
import cyc.feature.home.rank.RankState
import cyc.feature.home.weekly.WeeklyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

/** The discover, weekly and rank tabs' states, loading from the backend stand-in as the tabs do. */
@RunWith(RobolectricTestRunner::class)
class BrowseStatesTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun connect() = StandIn.connect()

    @After
    fun stop() = scope.cancel()

    @Test
    fun discoverQueriesTheCategoryWithTheChosenYear() = runBlocking {
        // Choosing a category with more than one year guarantees that years[1] exists below.
        val category = IndexApi.getNavigationCategories().getOrThrow().first { it.filterOptions.years.size > 1 }
        val state = DiscoverState(scope, category.id)
        state.setFilterOptions(category.filterOptions)
        val all = awaitVideos(state)
        assertTrue(all.isNotEmpty())

        // Year options are 1-based in the state; 0 is "all". The state asks for that year's page.
        val year = category.filterOptions.years[1]
        // This is the page the state should request: only the year set, sorted by "time", page 1,
        // 20 per page.
        val expected = DiscoverApi.queryVideos(category.id, null, null, null, year, "time", 1, 20).getOrThrow().videos.map { it.id }
        // Option 2 maps to years[1], since the state counts from 1.
        state.selectYear(2)
        val filtered = withTimeout(10_000) {
            var ids: List<VideoId>
            // awaitVideos can return the unfiltered list while the new query is still pending, so
            // polling continues until the ids match exactly; the timeout fails the test otherwise.
            do {
                delay(20)
                ids = awaitVideos(state).map { it.id }
            } while (ids != expected)
            ids
        }
        assertTrue(filtered.isNotEmpty())
        // A smaller list shows the year filter actually narrowed the result rather than repeating
        // it.
        assertTrue(filtered.size < all.size)
    }

    @Test
    fun weeklyListsTheChosenDaysVideos() = runBlocking {
        val state = WeeklyState(1, scope)
        state.loadWeekdayData(1)
        val day = withTimeout(10_000) {
            // Polling runs until day 1 has items; an empty day would end in the timeout.
            while (state.getItemsForDay(1).isEmpty()) delay(20)
            state.getItemsForDay(1)
        }
        // Both the order and the ids must match the direct weekday call.
        assertEquals(WeeklyApi.getWeekdayVideoList(1).getOrThrow().map { it.id }, day.map { it.id })
        assertTrue(state.currentErrorMessage == null)
    }

    @Test
    fun rankLoadsEveryListWithItsVideos() = runBlocking {
        // No load call is made, so the test relies on construction alone to start loading.
        val state = RankState(scope)
        val lists = withTimeout(10_000) {
            var value = state.rankData.value
            // Any state other than Success keeps the loop waiting.
            while (value !is LoadState2.Success) {
                delay(20)
                value = state.rankData.value
            }
            // Null data becomes an empty list, which then fails the names check.
            value.data.orEmpty()
        }
        assertEquals(listOf("日榜", "周榜", "月榜", "评分榜"), lists.map(RankData::name))
        assertTrue(lists.all { it.list.isNotEmpty() && it.list.all { v -> v is VideoDetail } })
    }

    private suspend fun awaitVideos(state: DiscoverState): List<VideoDetail> = withTimeout(10_000) {
        // Here && binds tighter than ||. The loop waits while loading, or while nothing is loaded
        // and no error is set. So an error returns an empty list.
        while (state.uiState.value.isLoading || state.uiState.value.videos.isEmpty() && state.uiState.value.error == null) delay(20)
        state.uiState.value.videos
    }
}
