package app.data.domain

import cyc.data.AppDatabase
import cyc.data.DataStores
import app.entity.WatchHistoryEntity
import kotlin.time.Duration
import app.core.AppLogger
import app.core.DebugFlags

/**
 * A video plus its server-side play history. The suspend methods merge that history with the
 * signed-in user's local watch history to pick a source, an episode and a resume position, with
 * the most recent record winning on conflict.
 */
data class VideoDetail(
    val id: VideoId,
    val name: String,
    val coverUrl: String,
    val description: String?,
    val remarks: String,
    val episodeCount: Long,
    val categories: List<String>,
    val tags: List<String>,
    val production: ProductionInfo,
    val metadata: VideoMetadata,
    val rating: RatingInfo?,
    val playSources: List<PlaySource>,
    val statistics: VideoStatistics,
    val collectionStatus: CollectionStatus,
    val updatedAt: Duration,
    val playHistory: PlayHistory?
) : AppLogger {
    override val logTag = "VideoDetail"

    /**
     * Returns the resume record for the target episode and source, or null when neither local nor
     * remote history matches both.
     */
    suspend fun getPlayHistory(
        preferredEpisodeIndex: Int,
        selectedPlaySource: PlaySource?
    ): PlayHistory? {
        val targetEpisodeIndex: Int
        val targetPlaySourceCode: String?

        if (preferredEpisodeIndex >= 0 && selectedPlaySource != null) {
            targetEpisodeIndex = preferredEpisodeIndex
            targetPlaySourceCode = selectedPlaySource.sourceCode
        } else {
            // Without an explicit episode and source, the target comes from the server-side
            // history. If there is none, null is returned without checking the local database,
            // even if local rows exist.
            val baseHistory = playHistory ?: return null
            targetEpisodeIndex = baseHistory.episodeIndex
            targetPlaySourceCode = baseHistory.playSourceCode
        }

        val session = DataStores.authManager().sessionState.value
        // A missing user id becomes -1 as the lookup key. Guests skip the database entirely, so
        // only remote history can apply to them.
        val currentUserId = session.userId ?: -1
        // Guests have no local history
        val localHistory = if (session.isGuest) {
            null
        } else {
            val historyDao = AppDatabase.getInstance().watchHistoryDao()
            historyDao.searchPage(currentUserId, id, targetEpisodeIndex, targetPlaySourceCode)
        }
        // Remote history counts only when both its episode and its source match the target.
        // Otherwise it describes a different episode and must not supply the resume position.
        val remoteHistory = playHistory?.takeUnless {
            it.episodeIndex != targetEpisodeIndex || it.playSourceCode != targetPlaySourceCode
        }

        if (localHistory == null && remoteHistory == null) {
            // Debug logging is gated so the interpolated strings are built only when the flag is
            // on.
            if (DebugFlags.isEnabled()) {
                debug("No history found for EP${targetEpisodeIndex + 1}")
            }
            return null
        }

        if (localHistory == null) {
            if (DebugFlags.isEnabled()) {
                debug("Using remote history for EP${targetEpisodeIndex + 1}: ${remoteHistory?.watchedDuration?.inWholeSeconds}s/${remoteHistory?.totalDuration?.inWholeSeconds}s")
            }
            return remoteHistory
        }

        if (remoteHistory == null) {
            if (DebugFlags.isEnabled()) {
                debug("Using local history for EP${targetEpisodeIndex + 1}: ${localHistory.progress.position.inWholeSeconds}s/${localHistory.progress.duration.inWholeSeconds}s")
            }
            return localHistory.toPlayHistory()
        }

        // Both exist: the more recently played one wins
        return if (localHistory.lastPlayedAt > remoteHistory.lastPlayedAt) {
            if (DebugFlags.isEnabled()) {
                debug(
                    "Using local history for EP${targetEpisodeIndex + 1} (newer): " +
                        "local=${localHistory.progress.position.inWholeSeconds}s/${localHistory.progress.duration.inWholeSeconds}s @ ${localHistory.lastPlayedAt}, " +
                        "remote=${remoteHistory.watchedDuration.inWholeSeconds}s/${remoteHistory.totalDuration.inWholeSeconds}s @ ${remoteHistory.lastPlayedAt}"
                )
            }
            localHistory.toPlayHistory()
        } else {
            if (DebugFlags.isEnabled()) {
                debug(
                    "Using remote history for EP${targetEpisodeIndex + 1} (newer): " +
                        "local=${localHistory.progress.position.inWholeSeconds}s/${localHistory.progress.duration.inWholeSeconds}s @ ${localHistory.lastPlayedAt}, " +
                        "remote=${remoteHistory.watchedDuration.inWholeSeconds}s/${remoteHistory.totalDuration.inWholeSeconds}s @ ${remoteHistory.lastPlayedAt}"
                )
            }
            remoteHistory
        }
    }

    /**
     * Returns a zero-based episode index, where 0 means no usable history.
     */
    suspend fun selectEpisodeIndex(
        preferredEpisodeIndex: Int,
        selectedPlaySource: PlaySource?
    ): Int {
        // A preferred index short-circuits everything, even when no source is selected.
        if (preferredEpisodeIndex >= 0) {
            if (DebugFlags.isEnabled()) {
                debug("Using preferred episode index: EP${preferredEpisodeIndex + 1}")
            }
            return preferredEpisodeIndex
        }

        val targetPlaySource = selectedPlaySource
        if (targetPlaySource == null) {
            if (DebugFlags.isEnabled()) {
                debug("No play source specified, using first episode")
            }
            return 0
        }

        val session = DataStores.authManager().sessionState.value
        val currentUserId = session.userId ?: -1
        val localHistory = if (session.isGuest) {
            null
        } else {
            val historyDao = AppDatabase.getInstance().watchHistoryDao()
            historyDao.countRange(currentUserId, id)
        }
        // Remote history is dropped unless its source matches the target source. This means every
        // branch below that uses remoteHistory already implies a source match.
        val remoteHistory = playHistory?.takeUnless {
            it.playSourceCode != targetPlaySource.sourceCode
        }

        return when {
            localHistory?.sourceCode == targetPlaySource.sourceCode && remoteHistory == null -> {
                if (DebugFlags.isEnabled()) {
                    debug("Using local episode for source ${targetPlaySource.sourceCode}: EP${localHistory.episodeIndex + 1}")
                }
                localHistory.episodeIndex
            }

            // Remote wins whenever the local record is missing or belongs to another source. A
            // local record for another source is never used for the episode.
            localHistory?.sourceCode != targetPlaySource.sourceCode && remoteHistory != null -> {
                if (DebugFlags.isEnabled()) {
                    debug("Using remote episode for source ${targetPlaySource.sourceCode}: EP${remoteHistory.episodeIndex + 1}")
                }
                remoteHistory.episodeIndex
            }

            localHistory?.sourceCode == targetPlaySource.sourceCode && remoteHistory != null -> {
                // Ties go to remote, as in getPlayHistory.
                if (localHistory.lastPlayedAt > remoteHistory.lastPlayedAt) {
                    if (DebugFlags.isEnabled()) {
                        debug(
                            "Using local episode (newer) for source ${targetPlaySource.sourceCode}: " +
                                "EP${localHistory.episodeIndex + 1} @ ${localHistory.lastPlayedAt}, " +
                                "remote=EP${remoteHistory.episodeIndex + 1} @ ${remoteHistory.lastPlayedAt}"
                        )
                    }
                    localHistory.episodeIndex
                } else {
                    if (DebugFlags.isEnabled()) {
                        debug(
                            "Using remote episode (newer) for source ${targetPlaySource.sourceCode}: " +
                                "EP${remoteHistory.episodeIndex + 1} @ ${remoteHistory.lastPlayedAt}, " +
                                "local=EP${localHistory.episodeIndex + 1} @ ${localHistory.lastPlayedAt}"
                        )
                    }
                    remoteHistory.episodeIndex
                }
            }

            else -> {
                if (DebugFlags.isEnabled()) {
                    debug("No history found for source ${targetPlaySource.sourceCode}, using first episode")
                }
                0
            }
        }
    }

    /**
     * Returns null only when there are no play sources. Otherwise it always returns one of
     * playSources.
     */
    suspend fun selectPlaySource(): PlaySource? {
        if (playSources.isEmpty()) return null

        val session = DataStores.authManager().sessionState.value
        val currentUserId = session.userId ?: -1
        val localHistory = if (session.isGuest) {
            null
        } else {
            val historyDao = AppDatabase.getInstance().watchHistoryDao()
            historyDao.countRange(currentUserId, id)
        }
        // Unlike the episode lookups, remote history is not filtered here, because its source is
        // what is being chosen.
        val remoteHistory = playHistory
        val historySourceCode = when {
            localHistory == null && remoteHistory == null -> {
                if (DebugFlags.isEnabled()) {
                    debug("No history found for play source selection, using first available source")
                }
                null
            }

            localHistory != null && remoteHistory == null -> {
                if (DebugFlags.isEnabled()) {
                    debug("Using local history play source: ${localHistory.sourceCode}")
                }
                localHistory.sourceCode
            }

            localHistory == null && remoteHistory != null -> {
                if (DebugFlags.isEnabled()) {
                    debug("Using remote history play source: ${remoteHistory.playSourceCode}")
                }
                remoteHistory.playSourceCode
            }

            localHistory != null && remoteHistory != null -> {
                if (localHistory.lastPlayedAt > remoteHistory.lastPlayedAt) {
                    if (DebugFlags.isEnabled()) {
                        debug(
                            "Using local history play source (newer): ${localHistory.sourceCode} @ ${localHistory.lastPlayedAt}, " +
                                "remote=${remoteHistory.playSourceCode} @ ${remoteHistory.lastPlayedAt}"
                        )
                    }
                    localHistory.sourceCode
                } else {
                    if (DebugFlags.isEnabled()) {
                        debug(
                            "Using remote history play source (newer): ${remoteHistory.playSourceCode} @ ${remoteHistory.lastPlayedAt}, " +
                                "local=${localHistory.sourceCode} @ ${localHistory.lastPlayedAt}"
                        )
                    }
                    remoteHistory.playSourceCode
                }
            }

            else -> null
        }

        // Fall back to the first source when the history's source is missing or unavailable
        return playSources.find { source -> source.sourceCode == historySourceCode }
            ?: playSources.first().also {
                // Log only when history named a source that is not offered. The no-history case
                // was already logged above.
                if (historySourceCode != null) {
                    if (DebugFlags.isEnabled()) {
                        debug("History source $historySourceCode not found in available sources, using first available")
                    }
                }
            }

    }

    /**
     * Declared as a member extension, so it is only usable inside VideoDetail. It copies the
     * stored progress into the same shape as the remote history so callers get one type.
     */
    fun WatchHistoryEntity.toPlayHistory(): PlayHistory {
        return PlayHistory(
            watchedDuration = progress.position,
            totalDuration = progress.duration,
            episodeIndex = episodeIndex,
            playSourceCode = sourceCode,
            lastPlayedAt = lastPlayedAt,
        )
    }
}
