package cyc.feature.player

import android.content.ClipboardManager
import android.graphics.RectF
import app.data.domain.VideoId
import com.kuaishou.akdanmaku.ui.DanmakuView
import cyc.core.player.internal.MpvTextureView
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.logInNewUser
import kotlin.time.Duration
import kotlin.time.Duration.Companion.ZERO
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.AppScreen
import testsupport.StandIn
import testsupport.shownDanmaku
import testsupport.tap
import testsupport.views

// The danmaku of 星海旅人 as the app shows them from home, while the video plays: in landscape a
// tap brings the controls back, and the danmaku settings button of their bottom bar opens the
// panel that blocks a type; a tapped danmaku opens its menu; after the external-danmaku dialog's
// manual DanDanPlay search and pick, the picked episode's danmaku show at their time.
@RunWith(RobolectricTestRunner::class)
class PlayerDanmakuScreenTest {
    private lateinit var screen: AppScreen
    private lateinit var video: MpvTextureView

    @After
    fun close() = runBlocking {
        video.player!!.close()
        screen.close()
        // A pick stays saved for the episode; marked updated, the next load matches it by name again.
        DataStores.danDanPlayStore.markUpdated(VideoId(1), 0)
        AppDatabase.getInstance().userDao().clear()
        DataStores.userStore.clearUserData()
    }

    /** Plays 星海旅人, opened from home by a signed-in user past the start's dialogs; its danmaku view. */
    private fun play(): DanmakuView {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        runBlocking { logInNewUser() }
        screen = AppScreen()
        screen.click("了解")
        screen.click("以后再说")
        screen.scrollTo("星海旅人")
        screen.click("星海旅人")
        screen.waitFor { "第01集" in it }
        video = views(screen.activity.window.decorView).filterIsInstance<MpvTextureView>().first()
        video.player!!.onSurfaceReady()
        screen.waitFor { video.player!!.currentPosition.value > ZERO }
        return views(screen.activity.window.decorView).filterIsInstance<DanmakuView>().first()
    }

    /** Plays from [from] until past [to], then pauses there: what shows is what a few seconds of play left. */
    private fun playTo(from: Duration, to: Duration) {
        video.player!!.seekTo(from)
        screen.waitFor { video.player!!.currentPosition.value in from..to }
        screen.waitFor { video.player!!.currentPosition.value > to }
        video.player!!.pause()
        screen.waitFor { video.player!!.isPaused.value }
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeATapBringsTheControlsBackAndTheirSettingsBlockATopDanmaku() {
        val danmaku = play()
        screen.waitFor { "退出全屏" !in it }
        tap(video)
        screen.waitFor { "退出全屏" in it }
        with(screen) {
            tap(nodes().dropWhile { !it.hasText("发条弹幕参与一下吧") }.first { it.clickable() })
            // The type toggles' labels stand under their buttons.
            waitFor { "屏蔽顶部" in it }
            tap(nodes().takeWhile { !it.hasText("屏蔽顶部") }.last { it.clickable() })
        }
        // From 6.2 s the top comment would show beside the two rolling ones.
        playTo(3.seconds, 6.5.seconds)
        assertEquals(setOf("开始了", "这片星空好美"), shownDanmaku(danmaku))
    }

    @Test
    fun aTappedDanmakuOpensItsMenuWhoseCopyTakesItsText() {
        val danmaku = play()
        playTo(3.seconds, 6.5.seconds)
        assertTrue("前排" in shownDanmaku(danmaku))
        val top = danmaku.player!!.getDanmakusInRect(RectF(0f, 0f, danmaku.width.toFloat(), danmaku.height.toFloat()))!!
            .first { it.data.content == "前排" }.rect
        val clickable = { screen.nodes().filter { with(screen) { it.clickable() } }.map { it.id } }
        val before = clickable()
        tap(danmaku, top.centerX(), top.centerY())
        // The menu's buttons (copy, report, and delete for an admin) are icons.
        screen.waitFor { (clickable() - before.toSet()).size >= 2 }
        screen.tap(screen.nodes().first { it.id in clickable() - before.toSet() })
        screen.waitFor { "已复制" in it }
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        assertEquals("前排", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun afterAManualDanDanPlayPickThePickedEpisodesDanmakuShowAtTheirTime() {
        val danmaku = play()
        screen.click("外部弹幕")
        screen.click("修改")
        screen.type("星海旅人 剧场版")
        screen.click("星海旅人 剧场版")
        screen.click("剧场版")
        // The movie's one comment is at 10 s.
        playTo(7.seconds, 10.5.seconds)
        assertEquals(setOf("剧场版画面好"), shownDanmaku(danmaku))
    }
}
