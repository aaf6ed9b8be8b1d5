package cyc.feature.player

import android.os.Looper
import androidx.activity.ComponentActivity
import app.data.domain.VideoId
import app.state.LoadState2
import app.state.dataOrNull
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.awaitUntil

// The player screen's store on the backend stand-in and the libplayer stand-in: a video opens,
// its episode plays, the progress is saved, and opening it again resumes there.
@RunWith(RobolectricTestRunner::class)
class PlayerStoreTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val player = MpvPlayer(activity, activity)

    @After
    fun close() = runBlocking {
        player.close()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        // leave the device signed out, as the other tests expect to find it
        AppDatabase.getInstance().userDao().clear()
        DataStores.userStore.clearUserData()
    }

    private fun openStore() = PlayerStore().also { store ->
        store.attachScope(CoroutineScope(Dispatchers.IO))
        store.setSelectedPlayer(player)
        store.danmakuPlayer = AndroidDanmakuPlayer().also { it.attachVideoPlayer(player) }
    }

    /** Signed in as a new user, with the texture ready, the store opens video 1. */
    private suspend fun openVideo1(): PlayerStore {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        logInNewUser()
        player.onSurfaceReady()
        return openStore().also { it.loadVideoData(VideoId(1)) }
    }

    @Test
    fun aVideoPlaysItsEpisodeAndResumesWhereItWasLeft() = runBlocking {
        val store = openVideo1()
        assertEquals("星海旅人", store.detailState.dataOrNull()?.name)
        assertEquals(3, store.episodesState.dataOrNull()?.size)
        assertEquals(0, store.episodeIndex)

        store.startPlayback()
        awaitUntil { !player.isPaused.value && player.currentPosition.value > Duration.ZERO }
        assertEquals(1440.seconds, player.totalDuration.value)

        player.seekTo(600.seconds)
        awaitUntil { player.currentPosition.value >= 600.seconds }
        store.syncBeforePlay()
        val saved = AppDatabase.getInstance().watchHistoryDao().searchPage(
            DataStores.userStore.authSession.value.userId!!, VideoId(1), 0, "cyc",
        )
        assertNotNull(saved)
        assertTrue(saved!!.progress.position >= 600.seconds)

        // Opened again, the video starts where it was left, not from the beginning.
        player.pause()
        player.seekTo(5.seconds)
        awaitUntil { player.currentPosition.value < 600.seconds }
        val reopened = openStore()
        reopened.loadVideoData(VideoId(1))
        assertTrue(reopened.detailState is LoadState2.Success)
        reopened.startPlayback()
        awaitUntil { player.totalDuration.value == 1440.seconds && player.currentPosition.value >= 600.seconds }
    }

    // Switched to a source with fewer episodes than the picked one's number, the player starts
    // that source's first episode.
    @Test
    fun aSourceWithFewerEpisodesStartsAtItsFirst() = runBlocking {
        val store = openVideo1()
        store.selectEpisode(2)
        awaitUntil { store.episodeIndex == 2 }

        val shorter = store.detailState.dataOrNull()!!.playSources.single { it.episodeCount == 2 }
        store.switchPlaySource(VideoId(1), shorter)
        awaitUntil { store.sourceState.dataOrNull() == shorter && store.episodeIndex == 0 }
    }
}
