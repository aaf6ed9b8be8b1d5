/*
 * Walks the favourites screen through AppScreen, clicking texts and waiting on what the screen
 * shows. The server state is set up first with the API: a new user favourites videos 1 and 2 as
 * Watching and syncs 90 s of video 1. The screen must show the Watching tab with count 2, both
 * names and the watch time. Manage mode then moves the first video to completed. Both the tab
 * counts and the server's subType 2 list are checked.
 */
package cyc.feature.collect

import app.data.domain.CollectionStatus
import app.data.domain.VideoId
import cyc.data.api.UserApi
import cyc.data.api.VideoApi
import cyc.data.api.logInNewUser
import cyc.feature.home.BottomTabItem
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.Res
import resources.collect_selected_count
import resources.collect_tab_completed
import resources.collect_tab_watching
import resources.collect_watch_duration_format
import resources.history_manage
import resources.home_profile_quick_action_collect
import resources.selection_x_y
import testsupport.AppScreen
import testsupport.StandIn
import kotlin.time.Duration.Companion.seconds

// The favourites screen as a user reaches it: the profile tab's favourites entry, the tabs by
// status with their counts and each one's watch progress, manage mode, one video picked and moved
// to another status.
@RunWith(RobolectricTestRunner::class)
class CollectScreenTest {

    @Test
    fun favouritesListByStatusAndAPickedOneMovesToAnother() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        // names holds the titles of videos 1 and 2 in that order, so names[0] is video 1.
        val names = runBlocking {
            logInNewUser()
            // Video 1 is half a minute into its first episode.
            VideoApi.syncWatchHistory(VideoId(1), 0, "第01集", VideoApi.getVideoDetail(VideoId(1)).getOrThrow().playSources.first(), 90.seconds, 1440.seconds).getOrThrow()
            listOf(1, 2).map {
                VideoApi.changeCollectionStatus(VideoId(it), CollectionStatus.Watching).getOrThrow()
                VideoApi.getVideoDetail(VideoId(it)).getOrThrow().name
            }
        }
        // label resolves a string resource with its format args, blocking until done. tab joins a
        // tab's title and its count through selection_x_y, as the tab row shows them.
        fun label(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }
        fun tab(res: StringResource, count: Int) = label(Res.string.selection_x_y, label(res), count)
        val app = AppScreen()
        try {
            app.click(label(BottomTabItem.Profile.label))
            app.click(label(Res.string.home_profile_quick_action_collect))
            // The watch time is formatted with 1 and 30, which is the 90 s synced split into
            // minutes and seconds.
            app.waitFor { tab(Res.string.collect_tab_watching, 2) in it && names.all(it::contains) && label(Res.string.collect_watch_duration_format, 1, 30) in it }

            app.click(label(Res.string.history_manage))
            app.click(names[0])
            app.click(label(Res.string.collect_selected_count, 1))
            // This option's text is matched literally rather than through a resource.
            app.click("标记为“已追完”")
            app.waitFor { tab(Res.string.collect_tab_watching, 1) in it && tab(Res.string.collect_tab_completed, 1) in it }
            val completed = runBlocking { UserApi.getCollectionList(subType = 2).getOrThrow() }
            assertEquals(listOf(1), completed.data.map { it.vodId })
        } finally {
            // close runs even when a wait or click fails.
            app.close()
        }
    }
}
