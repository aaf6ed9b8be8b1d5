package top.calmetra.cycapp.ui.player

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import di.CacheModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.renderer.MediaRenderer

/**
 * Casting to a TV on this machine (the renderer stand-in) through CastVM and EasyDlna, built as the
 * app's Hilt graph builds them (CacheModule): search finds the TV, play sends the URL, plays and
 * seeks to the position, then pause, seek, position and volume reach it and read back, stop ends it.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {

    @Test
    fun aVideoIsCastToTheRendererAndPausedSeekedAndStopped() = runBlocking {
        val tv = MediaRenderer("客厅电视").apply { start() }
        val dlna = CacheModule().run { provideEasyDlna(provideControlPoint()) }
        val vm = CastVM(SavedStateHandle(), dlna)

        vm.search()
        waitFor { vm.deviceList.value.isNotEmpty() }
        val device = vm.deviceList.value.single()
        assertEquals(tv.device.udn, device.udn)

        vm.connect(device)
        waitFor { vm.uiState().value.connectedDevice == device }
        val url = "http://media.test/ep1.mp4?a=1&b=2"
        vm.play(url, "第1集", position = 90_000)
        waitFor { tv.transportState == "PLAYING" && tv.positionMillis() >= 90_000 }
        assertEquals(url, tv.uri)
        assertTrue(tv.metaData!!, tv.metaData!!.contains("<dc:title>第1集</dc:title>"))

        assertTrue(dlna.pause(device))
        assertEquals("PAUSED_PLAYBACK", tv.transportState)
        assertTrue(dlna.seek(device, 3_723_500))
        assertEquals("01:02:03", dlna.getPosition(device))
        assertTrue(dlna.setVolume(device, 30))
        assertEquals(30, dlna.getVolume(device))
        assertTrue(dlna.setMute(device, true))
        assertTrue(dlna.getMute(device))

        vm.stop()
        waitFor { vm.uiState().value.connectedDevice == null }
        assertEquals("STOPPED", tv.transportState)

        // A TV that goes away leaves the list.
        tv.stop()
        waitFor { vm.deviceList.value.isEmpty() }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
