/*
 * Checks one episode's playback progress and sends it as a GET to user/sync_history, then turns
 * the server reply into a Result holding its message. Watch and total times are sent as whole
 * milliseconds, together with the video id, the episode name and index, and the source code. If
 * the client's auth provider reports an invalid login, it returns an authentication failure and
 * sends nothing.
 */
package cyc.data.api

import app.core.AppLogs
import app.core.DebugFlags
import app.data.domain.PlaySource
import app.data.domain.VideoId
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.getApiClient
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.executeWithRetry
import cyc.data.AppDatabase
import cyc.data.DataStores
import kotlin.time.Duration

/**
* 同步观看记录
 */
suspend fun syncWatchHistory(videoId: VideoId, episodeIndex: Int, episodeName: String, playSource: PlaySource, watchTime: Duration, totalTime: Duration): Result<String?> {
  // Invalid input throws instead of returning a failure, so callers see an exception. Zero total
  // time counts as invalid.
  if (
    episodeIndex < 0 ||
    episodeName.isEmpty() ||
    watchTime.inWholeMilliseconds < 0L ||
    totalTime.inWholeMilliseconds <= 0L
  ) {
    throw IllegalArgumentException("同步观看记录失败，参数无效")
  }
  val client = getApiClient()
  val params = mapOf(
    "vod_id" to videoId,
    "watch_time" to watchTime.inWholeMilliseconds,
    "total_time" to totalTime.inWholeMilliseconds,
    "video_section_name" to episodeName,
    "video_section_index" to episodeIndex,
    "player_code" to playSource.sourceCode,
  )
  val result = if (client.authProvider.fetch().invalid) {
    Result.failure<MessageResponse>(NetworkError.AuthenticationError("请先登录"))
  } else {
    val handler = MessageResponseHandler()
    executeWithRetry(0) {
      syncRequest(handler, client, path = "user/sync_history", requiresAuth = true, params)
    }
  }
  // mapCatching turns any exception thrown in this block, including the status check, into a
  // failure Result. Logging and the DAO query run before the code check, so they happen for every
  // reply the handler accepts.
  return result.mapCatching { response ->
    val logger = AppLogs.logger()
    if (DebugFlags.isEnabled()) {
      logger.debug("VideoApi", "Successfully synced watch history: videoId=$videoId, episode=$episodeIndex")
    }
    // A null userId falls back to -1, as in syncLatestWatchHistories.
    val userId = DataStores.getUserStore().stateFlow().value.userId ?: -1
    AppDatabase.instance().watchHistoryDao().queryPage(userId, videoId, episodeIndex, playSource.sourceCode)
    val code = response.code
    // Code 0 or 200..299 returns msg, while any other code, such as 500, fails.
    if (code != 0 && code !in 200..299) throw IllegalStateException(response.msg)
    response.msg
  }
}
