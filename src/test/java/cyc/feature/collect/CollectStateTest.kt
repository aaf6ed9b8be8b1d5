package cyc.feature.collect

import app.data.domain.CollectionStatus
import app.data.domain.VideoId
import cyc.data.api.UserApi
import cyc.data.api.VideoApi
import cyc.data.api.logInNewUser
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class CollectStateTest {

    // "Select all" with one video left out sends the left-out ids with the select-all flag, so the
    // server moves every other favourite, also those not loaded yet; locally the loaded ones but
    // the left-out one take the new status.
    @Test
    fun selectAllWithOneLeftOutMovesEveryOtherFavourite() = runBlocking {
        StandIn.connect()
        logInNewUser()
        listOf(1, 2, 3).forEach { VideoApi.changeCollectionStatus(VideoId(it), CollectionStatus.Watching).getOrThrow() }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val state = CollectState(scope, CollectTab.Watching)
            // As the screen joins them: the paging total, and the first page loaded (two of three).
            val page = UserApi.getCollectionList(subType = 0, pageSize = 2).getOrThrow()
            state.applyPageLimit(page.total.toInt())
            state.updateVideoDetails(page.data.map { it.toVideoDetail() })
            val (moved, leftOut) = page.data.map { VideoId(it.vodId) }

            state.beginSelectAll()
            state.toggleCollection(leftOut.value)
            assertEquals(2, state.remainingSlots)
            val done = CompletableDeferred<Boolean>()
            state.changeSelectedCollectionsStatus(CollectionStatus.Plan) { done.complete(it) }
            assertTrue(done.await())

            val plan = UserApi.getCollectionList(subType = 1).getOrThrow().data.map { it.vodId }.toSet()
            assertEquals(setOf(1, 2, 3) - leftOut.value, plan)
            assertEquals(CollectionStatus.Plan, state.videoDetails.getValue(moved).collectionStatus)
            assertEquals(CollectionStatus.Watching, state.videoDetails.getValue(leftOut).collectionStatus)
            assertEquals(0, state.remainingSlots)
        } finally {
            scope.cancel()
        }
    }
}
