package top.calmetra.network.net.api

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder

/**
 * Every call returns Any?, so callers must cast each result to the type they expect.
 */
interface UserApi2 {
  suspend fun fetchVerifyCode(
    token: String,
    type: Int,
    length: Int
  ): Any?

  suspend fun fetchNotices(): Any?

  suspend fun sendEmail(
    newEmail: String,
    type: Int?,
    username: String,
    verifyCode: String,
    // By default the request uses 8 s socket and request timeouts
    requestConfig: HttpRequestBuilder.() -> Unit = {
      timeout {
        // 8000L is 8 s. The socket timeout limits each wait for data and the request timeout
        // limits the whole call.
        socketTimeoutMillis = 8000L
        requestTimeoutMillis = 8000L
      }
    }
  ): Any?

  suspend fun updateProfile(
    token: String,
    userId: Int,
    gender: Int,
    year: Int,
    month: Int,
    day: Int
  ): Any?

  suspend fun login(
    username: String,
    password: String
  ): Any?

  suspend fun fetchUserInfo(
    token: String,
    userId: Int
  ): Any?

  suspend fun changePassword(
    token: String,
    userId: Int,
    oldPassword: String,
    newPassword: String,
    confirmPassword: String
  ): Any?

  suspend fun resetPassword(
    email: String,
    password: String
  ): Any?

  suspend fun register(
    username: String,
    password: String,
    email: String,
    code: String
  ): Any?

  suspend fun fetchPlayRecords(
    token: String,
    page: Int,
    limit: Int
  ): Any?

  suspend fun fetchPlayHistory(
    token: String,
    videoId: Int,
    episode: Int
  ): Any?

  suspend fun postHistory(
    token: String,
    videoId: Int,
    episode: Int,
    startTime: Long,
    duration: Long,
    title: String,
    source: Int,
    url: String
  ): Any?

  suspend fun fetchComments(
    token: String,
    videoId: Int,
    sort: String,
    cursor: String
  ): Any?

  suspend fun reportComment(
    token: String,
    commentId: Int,
    reason: Int,
    type: Int
  ): Any?

  suspend fun fetchFavorites(
    token: String,
    page: Int,
    keyword: String
  ): Any?

  suspend fun isFavorited(
    token: String,
    videoId: Int
  ): Any?

  suspend fun addFavorite(
    token: String,
    videoId: Int,
    title: String,
    cover: String
  ): Any?

  suspend fun removeFavorite(
    token: String,
    videoId: Int,
    title: String,
    cover: String
  ): Any?

  suspend fun fetchMessages(
    token: String,
    page: Int,
    limit: Int
  ): Any?

  suspend fun deleteMessage(
    token: String,
    userId: Int,
    messageId: Int,
    type: Int
  ): Any?
}
