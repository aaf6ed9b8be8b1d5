package cyc.data.api

import app.core.AppLogs
import app.core.DebugFlags
import cyc.data.AppDatabase
import cyc.data.DataStores
import app.data.domain.PlaySource

/**
* 同步最新观看历史
 */
suspend fun syncLatestWatchHistories(): Unit {
  // The sync is skipped entirely, without touching the database, while the stored auth is invalid.
  val auth = DataStores.getUserStore().stateFlow().value
  if (auth.invalid) {
    val logger = AppLogs.logger()
    if (DebugFlags.isEnabled()) logger.debug("VideoApi", "User not logged in, skipping watch history sync")
    return
  }
  val userId = auth.userId ?: -1
  val unsyncedHistories = AppDatabase.instance().watchHistoryDao().findById(userId)
  if (unsyncedHistories.isEmpty()) {
    val logger = AppLogs.logger()
    if (DebugFlags.isEnabled()) logger.debug("VideoApi", "No unsynced watch histories found")
    return
  }
  val logger = AppLogs.logger()
  if (DebugFlags.isEnabled()) logger.debug("VideoApi", "Found ${unsyncedHistories.size} unsynced watch histories to sync")

  // Records are sent one at a time. A failed result is only logged, so the remaining records are
  // still tried. An invalid record throws from syncWatchHistory instead, which ends the loop.
  for (history in unsyncedHistories) {
    val result = syncWatchHistory(
      history.videoId,
      history.episodeIndex,
      history.episodeTitle,
      PlaySource(history.sourceCode, history.sourceCode, history.episodeCount),
      history.progress.watchTime,
      history.progress.totalTime,
    )
    result.onFailure { error ->
      AppLogs.logger().error("VideoApi", "Failed to sync watch history: videoId=${history.videoId}, episode=${history.episodeIndex}", error)
    }
  }
}
