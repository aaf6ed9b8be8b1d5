/*
 * Declares the suspend calls of the user/ endpoints, each answering with an ApiResult around
 * either an ApiPage of the payload or a result type of its own. Most calls take a token and uid
 * pair. fetchNotices, register, login and resetPassword take neither, and sendEmail takes both as
 * nullable values. sendEmail is the only call that lets the caller adjust the Ktor request,
 * through a builder block whose default sets the timeouts.
 */
package top.calmetra.network.net.api

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import network.model.ApiPage
import network.model.ApiResult
import network.model.Avatar
import network.model.CollectionResult
import network.model.HistoryItem
import network.model.HistoryResult
import network.model.MessageResponse
import network.model.UserInfo
import network.model.UserLogin
import top.calmetra.model.EmailSendResult
import top.calmetra.model.PayTrade
import top.calmetra.model.TradeResult

/**
 * The user/ endpoints; [_UserApiImpl] is the Ktorfit implementation that holds the paths.
 */
interface UserApi {
  suspend fun fetchNotices(): ApiResult<ApiPage<List<Avatar>>>

  suspend fun fetchCategory(token: String, uid: Int, vodId: Int): ApiResult<ApiPage<HistoryItem>>

  suspend fun fetchFilterList(token: String, uid: Int, page: Int, size: Int): ApiResult<HistoryResult>

  suspend fun fetchComments(token: String, uid: Int, portrait: String?, nickName: String?): ApiResult<MessageResponse>

  suspend fun postHistory(token: String, uid: Int, vodId: Int, watchTime: Long, totalTime: Long, sectionName: String?, sectionIndex: Int, playerCode: String?): ApiResult<MessageResponse>

  suspend fun fetchFavorites(token: String, uid: Int, tradeNo: String?): ApiResult<ApiPage<TradeResult>>

  suspend fun addFavorite(token: String, uid: Int, oldPass: String?, newPass: String?): ApiResult<MessageResponse>

  suspend fun removeFavorite(token: String, uid: Int, type: String?, id: String?): ApiResult<ApiPage<PayTrade>>

  suspend fun register(email: String?, code: String?, session: String?, password: String?): ApiResult<MessageResponse>

  suspend fun changePassword(token: String, uid: Int, email: String?, code: String?, session: String?): ApiResult<MessageResponse>

  suspend fun fetchPlayRecords(token: String, uid: Int, vodId: Int): ApiResult<MessageResponse>

  suspend fun updateProfile(token: String, uid: Int, typeId: Int, collectType: Int, page: Int, size: Int): ApiResult<CollectionResult>

  suspend fun login(account: String?, password: String?): ApiResult<MessageResponse>

  suspend fun fetchMessages(token: String, uid: Int, vodId: Int): ApiResult<MessageResponse>

  suspend fun deleteMessage(token: String, uid: Int): ApiResult<MessageResponse>

  suspend fun fetchUserInfo(token: String, uid: Int): ApiResult<ApiPage<UserInfo>>

  /**
   * Unlike login, which answers with a MessageResponse, this call's result carries a UserLogin
   * page.
   */
  suspend fun resetPassword(account: String?, password: String?): ApiResult<ApiPage<UserLogin>>

  /**
   * token and uid are nullable here, so this call can be made with or without them. A caller who
   * passes its own block replaces the default as a whole, so the 8 s timeouts then hold only if
   * that block sets them again. An empty block leaves the client's own timeouts in force.
   */
  suspend fun sendEmail(
    token: String?,
    uid: Int?,
    email: String?,
    feature: String?,
    // By default the request uses 8 s socket and request timeouts
    block: HttpRequestBuilder.() -> Unit = {
      timeout {
        // 8000L is 8 s. The socket timeout limits each wait for data and the request timeout
        // limits the whole call.
        socketTimeoutMillis = 8000L
        requestTimeoutMillis = 8000L
      }
    }
  ): ApiResult<ApiPage<EmailSendResult>>

  suspend fun fetchVerifyCode(token: String, uid: Int, vodId: Int): ApiResult<MessageResponse>

  suspend fun reportComment(token: String, uid: Int, vodId: Int, collectType: Int): ApiResult<MessageResponse>
}
