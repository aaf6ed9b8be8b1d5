/*
 * Builds the progress DAO by hand from ProgressModule's providers over the Robolectric
 * application, then checks that a second save for the same episode replaces the first.
 */
package elmeren

import app.video.VideoProgress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The old player keeps each episode's position in the progress database and resumes from it.
@RunWith(RobolectricTestRunner::class)
class PlayProgressTest {
    @Test
    fun savedPositionComesBackAsTheEpisodesResumePoint() = runBlocking {
        val module = ProgressModule()
        val dao = PlayerDaoProvider.providePlayerDao(
            module, ProgressDatabaseProvider.provideProgressDatabase(module, RuntimeEnvironment.getApplication())
        )
        dao.savePlayState(VideoProgress(videoId = 7, videoIndex = 2, progress = 60_000, isLocal = false))
        dao.savePlayState(VideoProgress(videoId = 7, videoIndex = 2, progress = 95_000, isLocal = false))

        // Looks up video 7, episode 2, with isLocal false. The local flag separates the records,
        // so the same lookup with true finds nothing.
        assertEquals(95_000L, dao.setPlayState(7, 2, false)?.progress)
        assertNull(dao.setPlayState(7, 2, true))
    }
}
