package top.calmetra.cycapp.download

import android.os.Looper
import app.download.di.DownloadModule
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localtasks.LocalItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import testsupport.StandIn
import top.calmetra.cycapp.download.entity.DownloadItem
import top.calmetra.cycapp.ui.download.DownloadState
import top.calmetra.data.repository.network.NetworkVideoRepository
import top.calmetra.network.net.CycNetwork
import top.calmetra.network.okhttp.OkhttpVideoNetwork

@RunWith(RobolectricTestRunner::class)
class VideoDownloadJobTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Passes requests on to the backend stand-in and writes its answers back with the header names
     * spelled as a file server sends them ("Content-Length"): the stand-in's JDK server sends
     * "Content-length", which the JVM's HttpURLConnection under Robolectric, unlike a device's,
     * hands to Aria under that spelling only. It answers byte ranges, as a file server does. A GET
     * of [heldPath] waits until released.
     */
    private class Relay(private val target: String) {
        private val socket = ServerSocket(0)
        val base = "http://127.0.0.1:${socket.localPort}/"
        @Volatile var heldPath: String? = null
        val arrived = CountDownLatch(1)
        val release = CountDownLatch(1)

        init {
            thread(isDaemon = true) { while (!socket.isClosed) runCatching { socket.accept() }.getOrNull()?.let { s -> thread(isDaemon = true) { answer(s) } } }
        }

        private fun answer(s: java.net.Socket) = s.use {
            val input = s.getInputStream().bufferedReader(Charsets.ISO_8859_1)
            val (method, path) = input.readLine().split(' ')
            val headers = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }
                .associate { it.substringBefore(':').lowercase() to it.substringAfter(':').trim() }
            if (method == "GET" && path == heldPath) { arrived.countDown(); release.await(20, TimeUnit.SECONDS) }
            val up = URL(target + path.removePrefix("/")).openConnection() as HttpURLConnection
            val whole = runCatching { up.inputStream.readBytes() }.getOrElse { ByteArray(0) }
            val range = headers["range"]?.let { Regex("bytes=(\\d+)-(\\d*)").matchEntire(it) }
                ?.takeIf { up.responseCode == 200 && it.groupValues[1].toInt() < whole.size }
            val first = range?.groupValues?.get(1)?.toInt() ?: 0
            val last = range?.groupValues?.get(2)?.toIntOrNull()?.coerceAtMost(whole.size - 1) ?: (whole.size - 1)
            val body = if (range == null) whole else whole.copyOfRange(first, last + 1)
            val status = if (range == null) "${up.responseCode} X" else "206 Partial Content\r\nContent-Range: bytes $first-$last/${whole.size}"
            val head = "HTTP/1.1 $status\r\nContent-Type: ${up.contentType}\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n"
            s.getOutputStream().run { write(head.toByteArray()); if (method != "HEAD") write(body); flush() }
        }
    }

    /** Runs the main looper (where Aria reports) until the download list holds what [done] wants. */
    private fun VideoDownloadController.awaitItems(
        millis: Long = 20_000,
        done: (List<DownloadItem>) -> Boolean,
    ): List<DownloadItem> {
        val deadline = System.currentTimeMillis() + millis
        while (!done(downloadItemsFlow.value.orEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return downloadItemsFlow.value.orEmpty()
    }

    @Test
    fun queuedEpisodeIsDownloadedRecordedAndAStoppedOneResumedAtTheNextStart() = runBlocking {
        val relay = Relay(StandIn.baseUrl)
        val network = CycNetwork()
        val repo = NetworkVideoRepository(Dispatchers.IO, OkhttpVideoNetwork(network))
        val db = DownloadModule().provideDatabase(context)
        val bus = VideoDownloadBus()
        val controller = VideoDownloadController(context, db.localDao(), db.taskDao(), repo, bus, network)
        val info = repo.videoInfo(1, null, null).first()
        // The episodes' play URLs as the backend gives them, fetched through the relay.
        val episodes = repo.playUrl(1, info.playFrom.first(), -1).first().map {
            DownloadItem(videoId = info.id, videoIndex = it.index, name = it.name, url = it.url.replace(StandIn.baseUrl, relay.base),
                needParse = it.needParse, taskId = -1L, state = 0, title = info.name, cover = info.pic)
        }
        val downloadDir = AriaDownloader.getDownloadDirectory(context)
        // Free space on the device's storage, which Aria checks before it writes.
        ShadowStatFs.registerStats(downloadDir, 1 shl 20, 1 shl 19, 1 shl 19)
        // Queued as the player's download button queues an episode (VideoDownloadDispatcher.enqueueNewDownload).
        val queue = { item: DownloadItem ->
            runBlocking { db.localDao().insert(LocalItem(info.id, info.name, info.pic)) }
            controller.update { it.orEmpty() + item }
            runBlocking { controller.downloader.resumeOrCreate(item) }
        }

        queue(episodes[0])
        val done = controller.awaitItems { it.singleOrNull()?.state == 2 }.single()
        assertEquals(2, done.state)
        assertTrue(File(downloadDir, "${episodes[0].name}_0").length() > 0)
        assertEquals(listOf(0), db.taskDao().getAll().filter { it.taskId == done.taskId }.map { it.videoIndex })

        // A download stopped before its answer came stays unfinished; at the next start the
        // controller, reading the stored downloads, takes it up again.
        relay.heldPath = URL(episodes[1].url).path
        queue(episodes[1])
        assertTrue(relay.arrived.await(20, TimeUnit.SECONDS))
        controller.downloader.stopAllTasks()
        controller.awaitItems { items -> items.any { it.videoIndex == 1 && bus.stateFor(it.uuid).value is DownloadState.DownloadStop } }
        relay.release.countDown()
        // Aria ignores a command that follows another within a second; the next start comes later.
        val unfinished = controller.awaitItems(1_500) { false }.single { it.videoIndex == 1 }
        assertTrue(unfinished.state != 2 && !File(downloadDir, "${episodes[1].name}_1").exists())
        val restarted = VideoDownloadController(context, db.localDao(), db.taskDao(), repo, VideoDownloadBus(), network)
        val resumed = restarted.awaitItems { items -> items.any { it.videoIndex == 1 && it.state == 2 } }
        assertEquals(2, resumed.single { it.videoIndex == 1 }.state)
        assertTrue(File(downloadDir, "${episodes[1].name}_1").length() > 0)
    }
}
