/*
 * Watches the user store's auth session flow and, for each valid session, starts two concurrent
 * refreshes: one fetches user info and saves it through the user DAO, the other fetches the first
 * watch history page and maps it into WatchHistoryEntity rows. Both requests log failures as
 * warnings instead of throwing, and run suspends until collection ends and every launched refresh
 * finishes.
 */
package top.calmetra.cycapp.startup

import android.util.Log
import cyc.core.network.AuthSession
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.UserApi
import app.data.domain.VideoId
import app.data.domain.WatchProgress
import app.entity.WatchHistoryEntity
import app.entity.toEntity
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserStartupInitializer : StartupTask {
    override val priority = 100

    override suspend fun run() {
        coroutineScope {
            // Each emitted session is handled here; sessions flagged invalid are skipped, so no
            // request is made without a usable session.
            DataStores.getUserStore().getAuthSessionFlow().collectLatest { authSession ->
                if (authSession.invalid) {
                    return@collectLatest
                }
                try {
                    // These launches belong to the scope opened by coroutineScope, not the collect
                    // block, so the block returns at once and a newer session does not cancel
                    // refreshes already started.
                    launch {
                        updateLocalUserInfo(authSession)
                    }
                    launch {
                        getHistoryList(authSession)
                    }
                } catch (_: Throwable) {
                    // a failed launch only skips this session's refresh
                }
            }
        }
    }

    private suspend fun getHistoryList(authSession: AuthSession) {
        // Only the first 20 entries are requested; older history is not fetched here.
        UserApi.getHistoryList(page = 1, pageSize = 20)
            .onSuccess { response ->
                // code 0 and any 2xx code carry usable data
                val dtoList =
                    if (response.code == 0 || response.code in 200..299) response.data else emptyList()

                // A code outside 0 and 2xx, such as 404, yields an empty list, so no rows are
                // built.
                if (dtoList.isNotEmpty()) {
                    // A missing userId becomes -1; episodeCount is clamped into Int range
                    // (3000000000 becomes 2147483647, negatives become 0); watch and total times
                    // are milliseconds, so 90000 becomes 90 seconds.
                    val entities = dtoList.map { dto ->
                        WatchHistoryEntity(
                            userId = authSession.userId ?: -1,
                            videoId = VideoId(dto.videoId),
                            videoTitle = dto.videoTitle,
                            videoThumbnail = dto.coverUrl,
                            episodeIndex = dto.videoSectionIndex,
                            episodeTitle = dto.videoSectionName,
                            episodeCount = dto.episodeCount.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt(),
                            sourceCode = dto.playerCode,
                            progress = WatchProgress(
                                position = dto.watchTime.milliseconds,
                                duration = dto.totalTime.milliseconds
                            ),
                            lastPlayedAt = Instant.fromEpochMilliseconds(dto.lastPlayTime),
                            // Rows read from the server are synced already; marked otherwise, the start sent them back.
                            isSyncedToServer = true,
                        )
                    }
                    AppDatabase.getInstance().watchHistoryDao().deleteAll(entities)
                }
            }
            .onFailure { e ->
                Log.w("UserStartup", "failed to sync watch history", e)
            }
    }

    /**
     * Fetches the profile and saves it as an entity that also carries the session token; failures
     * are only logged.
     */
    private suspend fun updateLocalUserInfo(authSession: AuthSession) {
        UserApi.getUserInfo()
            .onSuccess { userInfo ->
                AppDatabase.getInstance().userDao().save(userInfo.toEntity(authSession.token ?: ""))
            }
            .onFailure { e ->
                Log.w("UserStartup", "failed to refresh user info", e)
            }
    }
}
