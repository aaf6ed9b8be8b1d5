/*
 * Exercises MpvPlayer through its public calls and state flows. Each test readies the surface,
 * loads a URL and polls the flows with awaitUntil until the player reports the expected state. The
 * duration query in each URL comes back as totalDuration, 3 s and 60 s here. One activity serves
 * as both constructor arguments, and close() runs after every test.
 */
package cyc.core.player.internal

import android.os.Looper
import androidx.activity.ComponentActivity
import cyc.core.player.Player
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.awaitUntil
import uri.parseUri

/** MpvPlayer on the host stand-in of libplayer (stubs/native/player.c). */
@RunWith(RobolectricTestRunner::class)
class MpvPlayerTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val player = MpvPlayer(activity, activity)

    @After
    fun close() {
        player.close()
        // Callbacks still under way reach the main thread before the next test resets it.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loadAndPlay(url: String) {
        player.onSurfaceReady()
        player.load(url.parseUri(), autoPlay = true)
    }

    @Test
    fun loadPlaysThenPauseSeekSpeedAndEndOfFileAct() {
        val ended = AtomicBoolean()
        player.addListener(object : Player.PlayerListener {
            override fun onPlaybackEnded() = ended.set(true)
        })
        loadAndPlay("https://media.test/ep1.m3u8?duration=3")
        // Playback has begun once the position moves past zero while the player is not paused.
        awaitUntil { player.currentPosition.value > Duration.ZERO && !player.isPaused.value }
        assertEquals(3.seconds, player.totalDuration.value)

        player.pause()
        awaitUntil { player.isPaused.value }
        val pausedAt = player.currentPosition.value
        // After 100 ms and a drained main looper the position must still equal pausedAt, so a
        // paused player does not advance.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(pausedAt, player.currentPosition.value)

        player.setSpeed(2f)
        awaitUntil { player.playbackSpeed.floatValue == 2f }
        player.seekTo(2.5.seconds)
        // Seeking while paused moves the position to 2.5 s but leaves the player paused.
        awaitUntil { player.currentPosition.value == 2.5.seconds }
        assertTrue(player.isPaused.value)

        player.play()
        // From 2.5 s at 2× the last 0.5 s of media ends quickly. At the end the position rests at
        // the full 3 s, the player is paused, and onPlaybackEnded has fired.
        awaitUntil { ended.get() }
        assertEquals(3.seconds, player.currentPosition.value)
        assertTrue(player.isPaused.value)
    }

    @Test
    fun startsWhereTheLoadSays() {
        player.onSurfaceReady()
        // Without autoPlay the load opens paused at startAt. Waiting for the 60 s duration shows
        // the media is open before the position is read.
        player.load("https://media.test/ep2.mp4?duration=60".parseUri(), startAt = 42.seconds)
        awaitUntil { player.totalDuration.value == 60.seconds }
        assertEquals(42.seconds, player.currentPosition.value)
        assertTrue(player.isPaused.value)
    }

    @Test
    fun aMissingFileIsReportedAsAnError() {
        loadAndPlay("file:///nowhere/ep3.mp4")
        awaitUntil { player.hasInternalError.value }
        // The error text names the missing path.
        assertTrue(player.internalError.value!!.contains("/nowhere/ep3.mp4"))
    }
}
