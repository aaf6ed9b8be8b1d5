/*
 * Writes a playback speed and a danmaku setting through DataStores.videoStore and reads them
 * through a second VideoDataStore. It then resets the danmaku settings and checks that the speed
 * survives.
 */
package cyc.data

import app.core.AppContext
import cyc.data.datastore.VideoDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoSettingsTest {
    @Test
    fun changedSettingsPersistAndResetRestoresDanmakuDefaults() = runBlocking {
        AppContext.application = RuntimeEnvironment.getApplication()
        DataStores.videoStore.setPlaybackSpeed(1.5f)
        DataStores.videoStore.setDanmakuTopBlocked(true)

        // A store made afresh over the same file reads the saved values.
        val fresh = VideoDataStore(videoProvider)
        // first { … } waits for the matching emission rather than taking the first one.
        // withTimeout turns a value that never arrives into a failure after 5 s instead of a hang.
        withTimeout(5_000) {
            assertEquals(1.5f, fresh.defaultPlaybackSpeed().first { it == 1.5f })
            assertEquals(true, fresh.blockTopDanmaku.first { it })
        }

        DataStores.videoStore.resetDanmakuSettings()
        withTimeout(5_000) {
            assertEquals(false, fresh.danmakuTopBlocked.first { !it })
        }
        // resetDanmakuSettings leaves the 1.5 playback speed in place.
        assertEquals(1.5f, fresh.playbackSpeed.value)
    }
}
