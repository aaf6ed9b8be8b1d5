package cyc.feature.history

import app.data.domain.VideoId
import app.data.domain.WatchProgress
import app.entity.WatchHistoryEntity
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.UserApi
import cyc.data.api.logInNewUser
import cyc.data.api.VideoApi
import cyc.feature.home.BottomTabItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.Res
import resources.continue_watching
import resources.history_group_today
import resources.history_manage
import resources.history_manage_delete_with_count
import resources.more
import testsupport.AppScreen
import testsupport.StandIn
import kotlin.time.Duration.Companion.seconds

// Watch history as a user reaches it: logged in on this device with history on the server, the
// profile tab shows it and its "more" opens the history list (paged from the server and cached in
// Room); one video picked and deleted leaves the list, the server and the local rows.
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {

    @After
    fun signOut() = runBlocking {
        // leave the device signed out, as the other tests expect to find it
        AppDatabase.getInstance().userDao().clear()
        DataStores.userStore.clearUserData()
    }

    @Test
    fun historyListsTheServerRecordsAndDeletesAPickedOne() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val login = runBlocking { logInNewUser() }
        val names = runBlocking {
            listOf(1, 2).map {
                val detail = VideoApi.getVideoDetail(VideoId(it)).getOrThrow()
                VideoApi.syncWatchHistory(VideoId(it), 0, "第01集", detail.playSources.first(), 90.seconds, 1440.seconds).getOrThrow()
                detail.name
            }
        }
        // Logged in again, as on another device: the server's history is what the app knows.
        StandIn.connect()
        runBlocking { StandIn.logIn(login.userId, login.token) }
        fun label(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }
        val dao = AppDatabase.getInstance().watchHistoryDao()
        fun localVideos() = runBlocking { dao.observeHistory(login.userId, 20, 0).first().map { it.videoId.value }.toSet() }

        val app = AppScreen()
        try {
            // Home's continue-watching row shows the cached records first.
            app.waitFor { label(Res.string.continue_watching) in it }
            // Each card reads how much was watched as 已看N%.
            app.waitFor { texts -> texts.any { Regex("已看\\d+%").matches(it) } }
            app.click(label(BottomTabItem.Profile.label))
            app.click(label(Res.string.more))
            app.waitFor { label(Res.string.history_group_today) in it && names.all(it::contains) }
            assertEquals(setOf(1, 2), localVideos())

            app.click(label(Res.string.history_manage))
            app.click(names[0])
            app.click(label(Res.string.history_manage_delete_with_count, 1))
            app.waitFor { names[0] !in it && names[1] in it }
            assertEquals(listOf(2), runBlocking { UserApi.getHistoryList(1, 20).getOrThrow() }.data.map { it.videoId })
            // The local rows go after the list hides the video.
            val end = System.currentTimeMillis() + 5_000
            while (localVideos() != setOf(2) && System.currentTimeMillis() < end) app.idle()
            assertEquals(setOf(2), localVideos())
        } finally {
            app.close()
        }
    }

    // A video left before its length was known is kept with no length; its card reads 已看0%.
    @Test
    fun aRecordOfNoKnownLengthReadsAsNoneWatched() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val login = runBlocking { logInNewUser() }
        val source = runBlocking { VideoApi.getVideoDetail(VideoId(1)).getOrThrow() }.playSources.first()
        runBlocking {
            AppDatabase.getInstance().watchHistoryDao().saveItem(WatchHistoryEntity(login.userId, VideoId(1), "v", "", 0, "第01集", 12, source.sourceCode, WatchProgress(0.seconds, 0.seconds), isSyncedToServer = true))
        }
        val app = AppScreen()
        try {
            app.waitFor { "已看0%" in it }
        } finally {
            app.close()
        }
    }
}
