package cyc.feature.player

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import app.data.domain.CollectionStatus
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import cyc.core.ui.OverlayHost
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import cyc.data.navigation.Route
import cyc.core.player.internal.MpvPlayer
import cyc.core.player.internal.MpvTextureView
import cyc.core.ui.setAppContent
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.IndexApi
import cyc.data.api.VideoApi
import cyc.data.api.logInNewUser
import java.time.Duration
import kotlin.time.Duration.Companion.ZERO
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.clickText
import testsupport.composeRoot
import testsupport.screenTexts
import testsupport.tap
import testsupport.views

// The player route as the home feed pushes it, drawn through the entries AppNav registers, on the
// backend stand-in: the screen shows the video's title and episodes and plays it on the libplayer
// stand-in, a tap on the video shows its controls; from its action bar the video is favourited. (AppNav's NavDisplay itself does not draw
// under Robolectric with this library set.)
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private var player: MpvPlayer? = null

    @After
    fun close() = runBlocking {
        player?.close()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        // leave the device signed out, as the other tests expect to find it
        AppDatabase.getInstance().userDao().clear()
        DataStores.userStore.clearUserData()
    }

    /** Opens the player route of the first home-feed video, as a signed-in user; its detail. */
    private fun openPlayer(): VideoDetail {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        runBlocking { logInNewUser() }
        val video = runBlocking { IndexApi.getHomepageVideoGroups().getOrThrow() }.first { it.videoList.isNotEmpty() }.videoList.first()
        val detail = runBlocking { VideoApi.getVideoDetail(VideoId(video.videoId)).getOrThrow() }
        val navigator = BackStackNavigator(NavBackStack(Route.Home.Main, Route.Player.Online(VideoId(video.videoId))))
        val entries = entryProvider<NavKey> { registerPlayerEntries() }
        activity.setAppContent {
            OverlayHost {
                CompositionLocalProvider(LocalNavigator provides navigator) {
                    entries(navigator.backStack.last()).Content()
                }
            }
        }
        return detail
    }

    @Test
    fun thePlayerRouteShowsTheVideoAndItsEpisodesAndPlays() {
        val detail = openPlayer()

        // The player screen's anime tab: the title and the first source's episodes.
        waitFor { detail.name in texts() && "第01集" in texts() && "第02集" in texts() }
        // The texture a device would hand over once drawn; then the first episode plays.
        val view = findView<MpvTextureView>(activity.window.decorView)!!
        player = view.player
        view.player!!.onSurfaceReady()
        waitFor { !view.player!!.isPaused.value && view.player!!.currentPosition.value > ZERO }

        // The controls (position / length) hide by themselves; a tap on the video shows them again.
        waitFor { texts().none { " / " in it } }
        tap(view)
        waitFor { texts().any { " / " in it } }
    }

    @Test
    fun theVideoIsFavouritedFromThePlayersCollectionSheet() {
        val detail = openPlayer()
        player = findView<MpvTextureView>(activity.window.decorView)?.player
        waitFor { detail.name in texts() && "追番" in texts() }

        click("追番")
        waitFor { "标记为“准备追”" in texts() }
        click("标记为“准备追”")
        // The action bar shows the new status at once, and the backend holds it once its answer is in.
        waitFor { "想看" in texts() }
        waitFor { runBlocking { VideoApi.getVideoDetail(detail.id).getOrThrow() }.collectionStatus == CollectionStatus.Plan }
    }

    private fun click(label: String) {
        clickText(activity.window.decorView, label)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue(texts().toString(), System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun texts(): List<String> {
        // As the Compose test rule does before it reads the tree: the pending layout is run.
        composeRoot(activity.window.decorView)?.measureAndLayoutForTest()
        return screenTexts(activity.window.decorView)
    }

    private inline fun <reified T> findView(view: View): T? = views(view).filterIsInstance<T>().firstOrNull()
}
