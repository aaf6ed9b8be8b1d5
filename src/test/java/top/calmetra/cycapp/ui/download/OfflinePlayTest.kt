/*
 * Sets up a finished download as an earlier run would leave it: a 4096-byte file in the download
 * directory, a completed Aria DownloadEntity for it, and a LocalItem with its TaskItem in the
 * app's database. The test then opens DownloadActivity and taps the video's title. It waits until
 * the offline player shows the title and episode, and its player is unpaused with a position past
 * zero. The player is kept in a field so that the @After step can close it even when an assertion
 * fails.
 */
package top.calmetra.cycapp.ui.download

import android.os.Looper
import android.view.View
import app.download.di.DownloadModule
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import cyc.core.player.internal.MpvPlayer
import cyc.core.player.internal.MpvTextureView
import java.io.File
import java.time.Duration
import kotlin.time.Duration.Companion.ZERO
import kotlinx.coroutines.runBlocking
import localtasks.LocalItem
import localtasks.TaskItem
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
import testsupport.views
import testsupport.screenTexts
import top.calmetra.cycapp.download.AriaDownloader

/**
 * An episode downloaded at an earlier run (its file, Aria's finished task and the app's download
 * records) is listed on the downloads screen; a tap opens it in the offline player, which plays
 * the file on the libplayer stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OfflinePlayTest {
    private val context = RuntimeEnvironment.getApplication()
    private var player: MpvPlayer? = null

    @After
    fun close() {
        player?.close()
        // Gives the closing player's other threads time to post back, then runs whatever they
        // queued on the main looper.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFinishedDownloadOpensInTheOfflinePlayerAndPlays() {
        StandIn.baseUrl
        // The file is 4096 zero bytes; its length becomes the entity's fileSize below.
        val file = File(AriaDownloader.getDownloadDirectory(context), "第01集_0").apply { writeBytes(ByteArray(4096)) }
        Aria.init(context)
        val task = DownloadEntity().apply {
            url = StandIn.baseUrl + "media/7/0.mp4"
            setFilePath(file.absolutePath)
            fileName = file.name
            fileSize = file.length()
            state = 1
            isComplete = true
            insert()
        }
        val db = DownloadModule().provideDatabase(context)
        runBlocking {
            db.localDao().insert(LocalItem(7, "星之旅人", ""))
            // The last argument is task.id, read after insert(), so the TaskItem refers to the
            // entity as stored.
            db.taskDao().insertAll(listOf(TaskItem("u7-0", 7, 0, "第01集", task.url, "", false, task.id)))
        }

        val activity = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        waitFor(activity.window.decorView) { "星之旅人" in it }
        clickText(activity.window.decorView, "星之旅人")

        // The offline player: the video's title and the episode, from the file.
        waitFor(activity.window.decorView) { "星之旅人 第01集" in it }
        val view = views(activity.window.decorView).filterIsInstance<MpvTextureView>().first()
        player = view.player
        // The surface is reported ready by a direct call before the test waits for playback to
        // start.
        view.player!!.onSurfaceReady()
        waitFor(activity.window.decorView) { !view.player!!.isPaused.value && view.player!!.currentPosition.value > ZERO }
    }

    /**
     * Polls until done accepts the current screen texts, failing with those texts once 15 s have
     * passed. Each round first measures and lays out the Compose root so the texts reflect the
     * latest state. It then advances the main looper by 100 ms.
     */
    private fun waitFor(root: View, done: (List<String>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            composeRoot(root)?.measureAndLayoutForTest()
            val texts = screenTexts(root)
            if (done(texts)) return
            assertTrue(texts.toString(), System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
