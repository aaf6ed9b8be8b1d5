package cyc.feature.history

import app.data.domain.PlayHistory
import app.data.domain.VideoId
import app.data.domain.WatchProgress
import app.entity.WatchHistoryEntity
import cyc.data.AppDatabase
import cyc.data.api.UserApi
import cyc.data.api.VideoApi
import cyc.data.api.logInNewUser
import cyc.data.DataStores
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant

@RunWith(RobolectricTestRunner::class)
class HistoryStateTest {

    // "Select all" with one video left out deletes every other record on the server and every
    // other video's local rows, and hides the deleted ones from the list.
    @Test
    fun selectAllWithOneLeftOutDeletesTheRestOnServerAndDevice() = runBlocking {
        StandIn.connect()
        logInNewUser()
        // The id read from the user store after logInNewUser owns the local rows saved below and
        // the dao query at the end.
        val userId = DataStores.userStore.userId.first()!!
        val source = VideoApi.getVideoDetail(VideoId(1)).getOrThrow().playSources.first()
        val dao = AppDatabase.getInstance().watchHistoryDao()
        // Each of the three videos gets the same progress, 90 s of 1440 s, on the server and
        // locally. Because the local rows are already marked synced, the test starts with no
        // pending upload.
        listOf(1, 2, 3).forEach {
            VideoApi.syncWatchHistory(VideoId(it), 0, "第01集", source, 90.seconds, 1440.seconds).getOrThrow()
            dao.saveItem(WatchHistoryEntity(userId, VideoId(it), "v$it", "", 0, "第01集", 12, source.sourceCode, WatchProgress(90.seconds, 1440.seconds), isSyncedToServer = true))
        }
        // SupervisorJob keeps one failed child from cancelling the state's other jobs.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val state = HistoryState(scope)
            // As the screen joins them: the paging total and the loaded page.
            val page = UserApi.getHistoryList(1, 20).getOrThrow()
            // This is 3 here, one for each synced video.
            state.totalCount = page.total.toInt()
            state.removeFromSelection(page.data.map { dto ->
                val played = PlayHistory(90.seconds, 1440.seconds, 0, dto.playerCode, Instant.fromEpochMilliseconds(dto.lastPlayTime))
                VideoApi.getVideoDetail(VideoId(dto.videoId)).getOrThrow().copy(playHistory = played)
            })

            state.toggleEditMode()
            state.enterSelectionMode()
            state.toggleVideoSelection(2)
            // The expected 2 is the total of 3 less the one toggled video.
            assertEquals(2, state.getRemainingSlots())
            // Joining the returned job lets the server and Room checks below see the finished
            // delete.
            state.deleteSelectedHistory().join()

            assertEquals(listOf(2), UserApi.getHistoryList(1, 20).getOrThrow().data.map { it.videoId })
            assertEquals(listOf(2), dao.observeHistory(userId, 20, 0).first().map { it.videoId.value })
            assertTrue(state.isPendingDeletion(1) && state.isPendingDeletion(3) && !state.isPendingDeletion(2))
            assertEquals(false, state.editMode)
        } finally {
            scope.cancel()
        }
    }
}
