package cyc.feature.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation3.runtime.NavBackStack
import app.data.domain.VideoId
import app.navigation.graph.ScreenFactory
import cyc.core.ui.OverlayHost
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.HomeLayout
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.LocalHazeState
import cyc.feature.home.component.BottomTabBar
import dev.chrisbanes.haze.rememberHazeState
import cyc.core.ui.setAppContent
import cyc.data.api.IndexApi
import cyc.data.navigation.Route
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    @Test
    fun homeTabShowsTheBackendFeedOpensAVideoAndSwitchesTabs() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val group = runBlocking { IndexApi.getHomepageVideoGroups().getOrThrow() }.first { it.videoList.isNotEmpty() }
        val video = group.videoList.first()
        val navigator = BackStackNavigator(NavBackStack(Route.Home.Main))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setAppContent {
            OverlayHost {
                // As the tab scene lays a home tab out: the tab bar under the tab's screen.
                CompositionLocalProvider(LocalNavigator provides navigator, LocalHazeState provides rememberHazeState()) {
                    HomeLayout(bottomTab = {
                        BottomTabBar(
                            items = BottomTabItem.entries,
                            currentSelected = { BottomTabItem.Main },
                            onSelected = { navigator.navigateToTab(it.route) },
                        )
                    }) {
                        ScreenFactory.main()
                    }
                }
            }
        }

        // The stand-in's first group and its first video, as index/video gives them.
        waitFor(activity) { group.categoryName in it && video.title in it }

        click(activity, video.title)
        assertEquals(Route.Player.Online(VideoId(video.videoId)), navigator.backStack.last())

        // The tab bar's rank tab brings the rank list up.
        click(activity, "排行")
        assertEquals(Route.Home.Rank, navigator.backStack.last())
    }

    private fun waitFor(activity: ComponentActivity, done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 15_000
        var texts = texts(activity.window.decorView)
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            texts = texts(activity.window.decorView)
        }
        assertTrue(texts.toString(), done(texts))
        return texts
    }

    private fun click(activity: ComponentActivity, label: String) {
        val root = findRoot(activity.window.decorView)!!
        fun find(node: SemanticsNode): SemanticsNode? {
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) return node
            return node.children.firstNotNullOfOrNull(::find)
        }
        var node = find(root.semanticsOwner.unmergedRootSemanticsNode)
        // The text itself is not clickable; the card around it is.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun texts(view: View): List<String> {
        val root = findRoot(view) ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
