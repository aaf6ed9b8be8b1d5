/*
 * Drives AndroidDanmakuPlayer against a real DanmakuView under Robolectric. The player loads the
 * comments for video 1, episode 0, and is then seeked to 6.5 s. After each setting is written
 * through DataStores.videoSettings, the test polls which texts the view shows. Each block is
 * undone before the next one is set, so every check sees a single setting in force.
 */
package cyc.core.danmaku

import android.os.Looper
import app.data.domain.VideoId
import app.state.LoadState2
import com.kuaishou.akdanmaku.ui.DanmakuView
import cyc.data.DataStores
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.shownDanmaku

// The danmaku settings as the settings panel writes them: blocking a type hides the danmaku of
// that type only, and turning danmaku off hides them all.
@RunWith(RobolectricTestRunner::class)
class DanmakuSettingsTest {
    private val danmaku = AndroidDanmakuPlayer()
    /**
     * layout gives the view a 1280×720 area to place danmaku in, because no window sizes it during
     * the test.
     */
    private val view = DanmakuView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 1280, 720) }

    /**
     * Polls for up to 10 s. Each turn sleeps 10 ms and drains the main looper so posted view and
     * player work runs. The closing assert reports the last set seen once the deadline passes.
     */
    private fun awaitShown(expected: Set<String>) {
        val deadline = System.currentTimeMillis() + 10_000
        while (shownDanmaku(view, danmaku) != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(expected, shownDanmaku(view, danmaku))
    }

    @Test
    fun blockingATypeHidesOnlyThatTypeAndTurningDanmakuOffHidesAll() = runBlocking {
        StandIn.connect()
        danmaku.bindView(view)
        danmaku.loadDanmaku(VideoId(1), "星海旅人", 0)
        // Waits for the load to reach Success before seeking, so the seek lands on loaded
        // comments.
        while (danmaku.loadState.value !is LoadState2.Success) Thread.sleep(10)
        // At 6.5 s: two rolling comments and the top one of 6.2 s.
        danmaku.seekTo(kotlin.time.Duration.parse("6.5s"))
        awaitShown(setOf("开始了", "这片星空好美", "前排"))

        DataStores.videoSettings.setDanmakuTopBlocked(true)
        awaitShown(setOf("开始了", "这片星空好美"))
        DataStores.videoSettings.setDanmakuTopBlocked(false)
        DataStores.videoSettings.setDanmakuScrollBlocked(true)
        awaitShown(setOf("前排"))
        DataStores.videoSettings.setDanmakuScrollBlocked(false)
        DataStores.videoSettings.setDanmakuEnabled(false)
        awaitShown(emptySet())
        danmaku.release()
    }
}
