/*
 * Acts as the single entry point for danmaku: reading paged local danmaku, loading aggregated
 * danmaku, matching DanDanPlay episodes and fetching their comments, and sending, reporting and
 * deleting danmaku. Most public suspend functions switch to Dispatchers.IO and hand off to
 * package-level functions or invokable Block objects, passing their Result back unchanged.
 * DanDanPlay calls share one retry helper that makes three attempts, waiting 2s and then 3s
 * between them. Episode matches are looked up in DataStores.danDanPlayStore first, and a keyword
 * search is only run when no match is stored.
 */
package cyc.data.api

import androidx.compose.ui.graphics.Color
import cyc.data.DataStores
import app.data.api.dto.DanDanPlayDanmakuDto
import app.data.domain.AggregatedDanmaku
import app.data.domain.DanDanPlayAnime
import app.data.domain.VideoId
import kotlin.time.Duration
import app.data.domain.DanDanPlayEpisode
import app.data.domain.DanDanPlayMatchStatus
import app.data.domain.Danmaku
import app.data.domain.DanmakuMode
import dandanplay.CommentResponse
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.core.AppLogger
import app.core.DebugFlags

object DanmakuApi : AppLogger {
    override val logTag = "DanmakuApi"

    data class DanmakuPage(
        val items: List<Danmaku>,
        val page: Int,
        val limit: Int,
        val totalCount: Int
    ) {
        /**
         * With a known total, this compares the items covered so far: page 2, limit 200, total 450
         * gives 400 < 450, so true; page 3 gives 600, so false. With no total (0), a full page
         * counts as a sign of more pages: 200 items at limit 200 gives true.
         */
        val hasMore: Boolean
            get() = if (totalCount > 0) page * limit < totalCount else items.size >= limit

        companion object {
            /**
             * Because totalCount is 0 and the list is empty, hasMore is false for any positive
             * limit.
             */
            fun createEmpty(page: Int, limit: Int): DanmakuPage {
                return DanmakuPage(emptyList(), page, limit, 0)
            }
        }
    }

    suspend fun loadLocalDanmaku(
        videoId: VideoId,
        episodeIndex: Int,
        page: Int,
        limit: Int
    ): DanmakuPage {
        // This calls the package-level getDanmakuList overload, which takes page and limit first.
        // It does not switch dispatcher, so it runs on the caller's context.
        val result = getDanmakuList(page, limit, videoId, episodeIndex)
        result.exceptionOrNull()?.let { warn("Failed to load local danmaku", it) }
        // The failure is logged and replaced with an empty page, so callers never see the error.
        return if (result.isSuccess) result.getOrThrow() else DanmakuPage.createEmpty(page, limit)
    }

    /**
     * Load danmaku for an episode on the IO dispatcher
     */
    suspend fun loadDanmaku(
        videoId: VideoId,
        episode: Int,
        videoName: String,
        page: Int = 1,
        limit: Int = 200
    ): Result<AggregatedDanmaku> {
        return withContext(Dispatchers.IO) {
            loadAggregatedDanmaku(videoId, episode, page, limit, videoName)
        }
    }

    /**
     * Parse DanDanPlay danmaku data
     */
    fun List<CommentResponse.Comment>.parseDanmakuData(): List<Danmaku> {
        // Comments that are malformed or throw are dropped one at a time, so one bad entry does
        // not discard the whole list.
        return mapNotNull { item ->
            try {
                // The p field is comma-separated, with time in seconds, then mode, then colour.
                // Entries with fewer than three fields are rejected.
                val attrs = item.p.split(",")
                if (attrs.size < 3) {
                    if (DebugFlags.isEnabled()) debug("Invalid comment format: ${item.p}")
                    return@mapNotNull null
                }

                val time = attrs[0].toDoubleOrNull()
                if (time == null || time < 0) {
                    if (DebugFlags.isEnabled()) debug("Invalid time in comment: ${attrs[0]}")
                    return@mapNotNull null
                }

                // A mode that does not parse falls back to 1.
                val mode = attrs.getOrNull(1)?.toIntOrNull() ?: 1
                val mappedMode = DanmakuMode.fromValue(mode)

                val color = attrs.getOrNull(2)?.toIntOrNull() ?: 0xFFFFFF
                // ORing in a full alpha byte makes the RGB value opaque: 0xFF0000 becomes
                // 0xFFFF0000, which Color(Int) reads as opaque red.
                val colorInt = color or 0xFF000000.toInt()

                // Display and create time both come from the same offset. userId is 0 and isOwn is
                // false because these comments come from DanDanPlay, not the local user.
                Danmaku(
                    id = item.id,
                    userId = 0,
                    content = item.m,
                    mode = mappedMode,
                    color = Color(colorInt),
                    displayTime = time.toDuration(DurationUnit.SECONDS),
                    createTime = time.toDuration(DurationUnit.SECONDS),
                    isOwn = false
                )
            } catch (e: Throwable) {
                error("Failed to parse comment: ${item.p}", e)
                null
            }
        }
    }

    /**
     * Retry mechanism for DanDanPlay API calls
     */
    private suspend fun <T> retryDanDanPlayRequest(
        operationName: String,
        onExhausted: (() -> Unit)? = null,
        request: suspend () -> T?
    ): T? {
        // Only the first two intervals are used, because the third attempt does not wait
        // afterwards.
        val retryIntervals = listOf(2.toDuration(DurationUnit.SECONDS), 3.toDuration(DurationUnit.SECONDS))
        var lastError: Throwable? = null

        repeat(3) { attempt ->
            try {
                // repeat is inline, so this return leaves the whole function. A null result counts
                // as success and is not retried.
                return request()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled coroutine is neither retried nor
                // swallowed.
                throw e
            } catch (e: Throwable) {
                lastError = e
                if (attempt < 2) {
                    val delayDuration = retryIntervals[attempt]
                    warn("DanDanPlay $operationName attempt ${attempt + 1} failed, retrying in $delayDuration", e)
                    delay(delayDuration)
                }
            }
        }

        warn("DanDanPlay $operationName failed after 3 attempts", lastError)
        // This runs only after all three attempts have thrown.
        onExhausted?.invoke()
        return null
    }

    /**
     * Search DanDanPlay episode by keyword, retrying on failure
     */
    suspend fun searchDanDanPlayEpisode(
        sourceId: VideoId,
        episode: Int,
        keyword: String
    ): DanDanPlayEpisode? {
        return retryDanDanPlayRequest(
            operationName = "search episode",
            onExhausted = { DataStores.danDanPlayStore.markUpdated(sourceId, episode) }
        ) {
            SearchDanDanPlayEpisodeBlock(keyword, episode, sourceId)()
        }
    }

    /**
     * Load DanDanPlay danmaku, using the cached episode when available
     */
    suspend fun loadDanDanPlayDanmaku(
        sourceId: VideoId,
        episode: Int,
        keyword: String
    ): DanDanPlayDanmakuDto {
        return try {
            val store = DataStores.danDanPlayStore
            val savedEpisode = store.getEpisodeInfo(sourceId, episode)
            // The elvis applies to the whole if-expression, so a stored match or a non-null search
            // result continues, and null leads to NotMatched.
            val ddpEpisode = if (savedEpisode != null) {
                if (DebugFlags.isEnabled()) debug("Using cached DanDanPlay episode: ${savedEpisode.episodeId}")
                savedEpisode
            } else {
                searchDanDanPlayEpisode(sourceId, episode, keyword)
            } ?: let {
                // The episode is logged one-based.
                warn("No matching DanDanPlay episode found for $keyword episode ${episode + 1}")
                // This non-local return leaves the function directly with NotMatched; it is not
                // turned into Failed.
                return DanDanPlayDanmakuDto.empty(DanDanPlayMatchStatus.NotMatched)
            }

            // If the fetch retries are used up, the list is empty, so the result can still be
            // Matched with no danmaku.
            val commentsData = fetchDanDanPlayComments(ddpEpisode.episodeId.toLong())

            if (DebugFlags.isEnabled()) debug("Fetched ${commentsData.size} DanDanPlay comments for episode ${ddpEpisode.episodeId}")

            // Parse comments into Danmaku objects
            val danmaku = commentsData.parseDanmakuData()

            DanDanPlayDanmakuDto(danmaku, ddpEpisode, DanDanPlayMatchStatus.Matched)

        } catch (e: Throwable) {
            // Any other thrown error becomes an empty result with Failed status.
            warn("Failed to load DanDanPlay danmaku", e)
            DanDanPlayDanmakuDto.empty(DanDanPlayMatchStatus.Failed)
        }
    }

    suspend fun fetchDanDanPlayComments(episodeId: Long): List<CommentResponse.Comment> {
        return retryDanDanPlayRequest("fetch comments for episode $episodeId") {
            // The call is qualified so it reaches the package-level function; unqualified, it
            // would resolve to this member and call itself.
            cyc.data.api.fetchDanDanPlayComments(episodeId)
        } ?: emptyList()
    }

    suspend fun searchDanDanPlayAnime(keyword: String): Result<List<DanDanPlayAnime>> {
        return withContext(Dispatchers.IO) {
            SearchDanDanPlayAnimeBlock(keyword)()
        }
    }

    suspend fun getDanmakuList(
        sourceId: VideoId,
        episode: Int,
        page: Int,
        limit: Int
    ): Result<DanmakuPage> {
        return withContext(Dispatchers.IO) {
            // Argument order (page, limit, ...) selects the package-level overload, not this
            // member.
            getDanmakuList(page, limit, sourceId, episode)
        }
    }

    suspend fun sendDanmaku(
        videoId: VideoId,
        episode: Int,
        content: String,
        color: Color,
        position: Duration
    ): Result<Danmaku> {
        return withContext(Dispatchers.IO) {
            // The Block is built and then invoked at once, on the IO dispatcher.
            SendDanmakuBlock(videoId, episode, content, color, position)()
        }
    }

    suspend fun reportDanmaku(cid: Int): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            reportDanmakuRequest(cid)
        }
    }

    suspend fun deleteDanmaku(danmakuId: Int): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // The call is qualified so it targets the package-level deleteDanmaku, not this
            // member.
            cyc.data.api.deleteDanmaku(danmakuId)
        }
    }

    suspend fun saveDanDanPlayEpisode(
        videoId: VideoId,
        episodeIndex: Int,
        episode: DanDanPlayEpisode
    ): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // The mapping is saved by a package-level function; this method only moves the call to
            // the IO dispatcher.
            saveDanDanPlayEpisodeMapping(videoId, episodeIndex, episode)
        }
    }

}
