package cyc.data

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import org.robolectric.RuntimeEnvironment
import app.data.domain.VideoId
import app.data.domain.WatchProgress
import app.entity.UserEntity
import app.entity.WatchHistoryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant

@RunWith(RobolectricTestRunner::class)
class WatchHistoryDaoTest {
    private lateinit var db: Database

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder<Database>(RuntimeEnvironment.getApplication())
            .setDriver(BundledSQLiteDriver())
            .build()
    }

    @After
    fun close() = db.close()

    private fun row(episode: Int, minutes: Int, playedAt: Long, video: Int = 42) = WatchHistoryEntity(
        userId = 7, videoId = VideoId(video), videoTitle = "v", videoThumbnail = "t",
        episodeIndex = episode, episodeTitle = "e$episode", episodeCount = 12, sourceCode = "src",
        progress = WatchProgress(minutes.minutes, 24.minutes), lastPlayedAt = Instant.fromEpochMilliseconds(playedAt),
    )

    @Test
    fun playedEpisodeComesBackAsResumePoint() = runBlocking {
        val dao = db.watchHistoryDao()
        dao.saveItem(row(episode = 2, minutes = 5, playedAt = 1_000))
        dao.saveItem(row(episode = 2, minutes = 9, playedAt = 2_000))
        dao.saveItem(row(episode = 3, minutes = 1, playedAt = 3_000))

        assertEquals(9.minutes, dao.searchPage(7, VideoId(42), 2, "src")!!.progress.position)
        assertEquals(3, dao.countRange(7, VideoId(42))!!.episodeIndex)
        assertNull(dao.searchPage(8, VideoId(42), 2, "src"))
    }

    @Test
    fun storedUserIsReadBack() = runBlocking {
        val dao = db.userDao()
        val user = UserEntity(7, "name", "nick", "a@b.c", "url", UserEntity.UserGroupEntity(1025, "vip", 99), "tok")
        dao.save(user)
        assertEquals(user, dao.observeUser().first())
        dao.clear()
        assertNull(dao.loadAll())
    }

    // HistoryState deletes the selected videos with updateAll and keeps only the excluded ones
    // with insertAll; HistoryPaging and the startup sync cache server rows with deleteAll.
    @Test
    fun historyDeletionAndCachingReachTheirQueries() = runBlocking {
        val dao = db.watchHistoryDao()
        dao.deleteAll(listOf(row(1, 1, 1_000, video = 1), row(1, 1, 2_000, video = 2), row(1, 1, 3_000, video = 3)))
        dao.updateAll(7, listOf(1))
        assertEquals(listOf(3, 2), dao.observeHistory(7, 10, 0).first().map { it.videoId.value })
        dao.insertAll(7, listOf(2))
        assertEquals(listOf(2), dao.observeRecent(7, 10, 0).first().map { it.videoId.value })
    }

    // The sync sends the latest unsynced row of each video and then marks it synced.
    @Test
    fun syncedRowsLeaveTheUnsyncedList() = runBlocking {
        val dao = db.watchHistoryDao()
        dao.saveItem(row(episode = 1, minutes = 3, playedAt = 1_000))
        dao.saveItem(row(episode = 2, minutes = 4, playedAt = 2_000))
        assertEquals(listOf(2), dao.findById(7).map { it.episodeIndex })
        dao.queryPage(7, VideoId(42), 2, "src")
        assertEquals(emptyList<Int>(), dao.findById(7).map { it.episodeIndex })
    }
}
