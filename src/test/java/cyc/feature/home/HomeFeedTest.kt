package cyc.feature.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import cyc.core.ui.setAppContent
import cyc.data.api.IndexApi
import cyc.data.api.RankApi
import cyc.data.api.VideoApi
import cyc.data.api.logInNewUser
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.composeRoot
import testsupport.screenTexts
import top.calmetra.cycapp.AppNav
import java.time.Duration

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
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setAppContent { AppNav() }
        try {
            // The stand-in's first group and its first video, as index/video gives them.
            waitFor(activity) { group.categoryName in it && video.title in it }

            // The tab bar's rank tab brings the rank lists up, and its home tab the feed again.
            click(activity, rankTab)
            waitFor(activity) { rank.name in it && rankVideo.name in it }
            click(activity, homeTab)
            waitFor(activity) { group.categoryName in it && video.title in it }

            // The video's card opens the player route: the feed gives way to the video's title and
            // its first source's episodes.
            click(activity, video.title)
            waitFor(activity) { group.categoryName !in it && detail.name in it && "第01集" in it }
        } finally {
            // The activity goes with the test, and what it leaves on the main looper runs: Compose's
            // main dispatcher (one per JVM) waits for good on a task Robolectric clears from the
            // looper between tests, and the player's callbacks run on that dispatcher.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun waitFor(activity: ComponentActivity, done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 15_000
        var texts = screenTexts(activity.window.decorView)
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            texts = screenTexts(activity.window.decorView)
        }
        assertTrue(texts.toString(), done(texts))
        return texts
    }

    private fun click(activity: ComponentActivity, label: String) {
        val root = composeRoot(activity.window.decorView)!!
        fun find(node: SemanticsNode): SemanticsNode? {
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) return node
            return node.children.firstNotNullOfOrNull(::find)
        }
        var node = find(root.semanticsOwner.unmergedRootSemanticsNode)
        // The text itself is not clickable; the card or tab around it is.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
