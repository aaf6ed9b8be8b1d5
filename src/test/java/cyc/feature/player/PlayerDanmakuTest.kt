package cyc.feature.player

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import app.data.domain.VideoId
import app.state.LoadState2
import com.kuaishou.akdanmaku.ui.DanmakuView
import cyc.core.danmaku.AndroidDanmakuPlayer
import cyc.core.player.internal.MpvPlayer
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.logInNewUser
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.awaitUntil
import testsupport.shownDanmaku

// The danmaku of the player screen, joined as PlayerScreen joins them: the store plays an episode,
// its danmaku pages (the backend's and the matched DanDanPlay comments) load, show at the playhead
// as the player seeks, and one sent from the store appears on the danmaku view.
@RunWith(RobolectricTestRunner::class)
class PlayerDanmakuTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val player = MpvPlayer(activity, activity)
    private val danmaku = AndroidDanmakuPlayer().also { it.attachVideoPlayer(player) }
    private val view = DanmakuView(activity).apply { layout(0, 0, 1280, 720) }

    @After
    fun close() = runBlocking {
        danmaku.release()
        player.close()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        AppDatabase.getInstance().userDao().clear()
        DataStores.userStore.clearUserData()
    }

    @Test
    fun theEpisodesDanmakuShowAtThePlayheadAndASentOneAppears() = runBlocking {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        logInNewUser()
        player.onSurfaceReady()
        danmaku.bindView(view)

        val store = PlayerStore()
        store.attachScope(CoroutineScope(Dispatchers.IO))
        store.setSelectedPlayer(player)
        store.danmakuPlayer = danmaku
        store.loadVideoData(VideoId(1))
        store.startPlayback()
        awaitUntil { danmaku.loadState.value is LoadState2.Success && player.currentPosition.value > Duration.ZERO }
        assertTrue(danmaku.loadState.value.let { it as LoadState2.Success }.data!!.dandanPlayItems.isNotEmpty())

        // Paused and sought to 3 s: the DanDanPlay comment of 1.5 s is on screen, the one of 4 s not yet.
        player.pause()
        awaitUntil { player.isPaused.value }
        player.seekTo(3.seconds)
        awaitUntil { player.currentPosition.value == 3.seconds && "开始了" in shownDanmaku(view, danmaku) }
        assertFalse("这片星空好美" in shownDanmaku(view, danmaku))

        store.sendDanmaku("一起看", Color.Red)
        assertTrue(shownDanmaku(view, danmaku).toString(), "一起看" in shownDanmaku(view, danmaku))
    }
}
