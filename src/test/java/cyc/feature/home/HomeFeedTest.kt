package cyc.feature.home

import app.data.domain.VideoDetail
import app.data.domain.VideoId
import cyc.data.api.IndexApi
import cyc.data.api.RankApi
import cyc.data.api.VideoApi
import cyc.data.api.logInNewUser
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.AppScreen
import testsupport.StandIn

// The app's navigation host as MainActivity's content shows it, on the backend stand-in: the home
// tab draws the feed, the tab bar switches tabs and a video opens the player route.
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    @Test
    fun homeTabShowsTheBackendFeedSwitchesTabsAndOpensAVideo() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        runBlocking { logInNewUser() }
        val group = runBlocking { IndexApi.getHomepageVideoGroups().getOrThrow() }.first { it.videoList.isNotEmpty() }
        val video = group.videoList.first()
        val detail = runBlocking { VideoApi.getVideoDetail(VideoId(video.videoId)).getOrThrow() }
        val rank = runBlocking { RankApi.getRankList().getOrThrow() }.first { it.list.isNotEmpty() }
        val rankVideo = rank.list.first() as VideoDetail
        val (homeTab, rankTab) = runBlocking { getString(BottomTabItem.Main.label) to getString(BottomTabItem.Rank.label) }
        val screen = AppScreen()
        try {
            // The stand-in's first group and its first video, as index/video gives them.
            screen.waitFor { group.categoryName in it && video.title in it }

            // The tab bar's rank tab brings the rank lists up, and its home tab the feed again.
            screen.click(rankTab)
            screen.waitFor { rank.name in it && rankVideo.name in it }
            screen.click(homeTab)
            screen.waitFor { group.categoryName in it && video.title in it }

            // The video's card opens the player route: the feed gives way to the video's title and
            // its first source's episodes.
            screen.click(video.title)
            screen.waitFor { group.categoryName !in it && detail.name in it && "第01集" in it }
        } finally {
            // The player's callbacks run on Compose's main dispatcher: what the activity leaves
            // there runs before the test ends.
            screen.close()
        }
    }
}
