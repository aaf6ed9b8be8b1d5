package cyc.feature.history

import app.data.domain.VideoId
import app.data.domain.WatchProgress
import app.entity.WatchHistoryEntity
import cyc.data.AppDatabase
import cyc.data.api.UserApi
import cyc.data.api.logInNewUser
import cyc.data.api.VideoApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import top.calmetra.cycapp.MainApplication
import kotlin.time.Duration.Companion.seconds

// The app's start (MainApplication's startup) sends the progress saved on this device while it
// could not reach the server, and leaves alone what it cached from the server.
@RunWith(RobolectricTestRunner::class)
class HistorySyncAtStartTest {

    @Test
    fun startSendsUnsyncedProgressAndNotTheCachedServerRecords() = runBlocking {
        StandIn.connect()
        val login = logInNewUser()
        val source = VideoApi.getVideoDetail(VideoId(2)).getOrThrow().playSources.first()
        // Video 2 was watched on another device; logging in here caches it from the server.
        VideoApi.syncWatchHistory(VideoId(2), 0, "第01集", source, 60.seconds, 1440.seconds).getOrThrow()
        val serverTime = UserApi.getHistoryList(1, 20).getOrThrow().data.single().lastPlayTime
        StandIn.connect()
        StandIn.logIn(login.userId, login.token)
        val dao = AppDatabase.getInstance().watchHistoryDao()
        until("video 2 cached") { dao.countRange(login.userId, VideoId(2)) != null }
        // Video 1 was played here with the server out of reach.
        dao.saveItem(WatchHistoryEntity(login.userId, VideoId(1), "v", "", 0, "第01集", 12, source.sourceCode, WatchProgress(90.seconds, 1440.seconds)))

        (RuntimeEnvironment.getApplication() as MainApplication).startup.initialize()

        until("nothing left unsynced") { dao.findById(login.userId).isEmpty() }
        val records = UserApi.getHistoryList(1, 20).getOrThrow().data.associateBy { it.videoId }
        assertEquals(90_000L, records.getValue(1).watchTime)
        assertEquals(serverTime, records.getValue(2).lastPlayTime)
    }

    private suspend fun until(what: String, done: suspend () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < deadline)
            delay(50)
        }
    }
}
