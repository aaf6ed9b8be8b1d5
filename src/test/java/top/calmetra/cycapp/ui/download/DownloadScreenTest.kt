/*
 * Drives MainActivity under Robolectric: it posts the download-history request through EventCenter
 * and checks that MainActivity starts DownloadActivity. It then starts that activity from the
 * captured intent and compares the texts on its screen. Each idle call between steps lets
 * background work and main-looper tasks run before the next check.
 */
package top.calmetra.cycapp.ui.download

import android.os.Looper
import android.view.ViewGroup
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.postDownloadHistoryRequest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.screenTexts
import top.calmetra.cycapp.MainActivity

/** The profile's downloads action opens the downloads screen, which lists what was downloaded. */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {

    @Test
    fun profileDownloadsActionOpensTheDownloadsScreen() {
        // Read only for the side effects of its first access, before the activity is built; the
        // value is dropped.
        StandIn.baseUrl
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        EventCenter.postDownloadHistoryRequest()
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DownloadActivity::class.java.name, intent.component?.className)

        val downloads = Robolectric.buildActivity(DownloadActivity::class.java, intent).setup().get()
        idle()
        val texts = screenTexts(downloads.findViewById<ViewGroup>(android.R.id.content)!!)
        // Nothing downloaded yet: the screen shows its title and its empty state.
        assertEquals(listOf("我的下载", "暂无下载"), texts)
    }

    /**
     * Each of the ten rounds sleeps 50 ms of real time, then runs 100 ms of main-looper time. That
     * gives other threads about 0.5 s to post back and the looper 1 s of time.
     */
    private fun idle() {
        repeat(10) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
