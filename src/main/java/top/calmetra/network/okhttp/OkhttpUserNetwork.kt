/*
 * Adapts the remote user API reached through CycNetwork to the UserNetworkDataSource interface by
 * turning each ApiResult into an app model, a String or a Boolean. Each overriding method gets
 * cycNetwork.userApi() at call time, makes one suspend request (toggleCollect chooses between
 * two), and then branches on the three ApiResult cases. On success, payload fields are copied into
 * app models, or the result is reduced to whether the response code equals 200. Server and
 * transport failures are rethrown, so callers must catch them. The class holds no state besides
 * the injected CycNetwork, and its only local computation is MD5-hashing the login password.
 */
package top.calmetra.network.okhttp

import java.math.BigInteger
import java.security.MessageDigest

import datasource.UserNetworkDataSource

import network.model.ApiResult

import top.calmetra.model.CollectData
import top.calmetra.model.HistoryData
import top.calmetra.model.HistoryItemData
import top.calmetra.model.HistoryVideoItemData
import top.calmetra.model.LoginData
import top.calmetra.model.TradeInfo
import top.calmetra.model.UserInfoData
import top.calmetra.model.VideoItemData
import top.calmetra.network.exception.OtherException
import top.calmetra.network.exception.ServerException
import top.calmetra.network.net.CycNetwork

/**
 * Stateless wrapper: every call goes through the shared CycNetwork passed in here, so it can be
 * used from several coroutines without any setup order.
 */
class OkhttpUserNetwork(
    private val cycNetwork: CycNetwork
) : UserNetworkDataSource {

    override suspend fun avatarList(): List<String> {
        // Success yields one URL per item in the payload's inner data list, in server order; an
        // empty list gives an empty result rather than an error.
        return when (val response = cycNetwork.userApi().fetchNotices()) {
            is ApiResult.Success -> {
                return response.data.data.map { it.imgUrl }
            }

            is ApiResult.ServerError -> {
                // Server-side failures surface only their message, so the original error code is
                // lost to callers of this method.
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                // Transport or parsing failures are wrapped, keeping the original throwable as the
                // cause.
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun getHistory(token: String, page: Int, pageSize: Int): HistoryItemData {
        // The payload is a single record, not a list, so page and pageSize only pick which record
        // the server returns.
        return when (val response = cycNetwork.userApi().fetchCategory(token, page, pageSize)) {
            is ApiResult.Success -> {
                with(response.data.data) {
                    // Only these four fields are kept; anything else in the response body is
                    // dropped.
                    HistoryItemData(
                        watchTime = watchTime,
                        videoSectionIndex = videoSectionIndex,
                        playerCode = playerCode,
                        lastPlayTime = lastPlayTime,
                    )
                }
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun historyList(
        token: String,
        page: Int,
        pageSize: Int,
        watchTime: Int
    ): HistoryData {
        // watchTime is sent as a filter next to the paging values, and the returned total lets
        // callers work out how many pages remain.
        return when (val response =
            cycNetwork.userApi().fetchFilterList(token, page, pageSize, watchTime)
        ) {
            is ApiResult.Success -> {
                with(response.data) {
                    HistoryData(
                        total = total,
                        data = data.map {
                            // The server field names differ from the app model (vodName to name,
                            // vodPic to imageUri), so renames are done here.
                            HistoryVideoItemData(
                                vodId = it.vodId,
                                name = it.vodName,
                                imageUri = it.vodPic,
                                watchTime = it.watchTime,
                                lastPlayTime = it.lastPlayTime,
                                totalTime = it.totalTime,
                                videoSectionName = it.videoSectionName,
                            )
                        },
                    )
                }
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun updateInfo(
        token: String,
        id: Int,
        userName: String?,
        email: String?
    ): Boolean {
        return when (val response =
            cycNetwork.userApi().fetchComments(token, id, userName, email)
        ) {
            is ApiResult.Success -> {
                // A successful HTTP exchange can still carry a non-200 body code; that case
                // returns false instead of throwing, so callers must check the Boolean.
                response.data.code == 200
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun syncHistory(
        token: String,
        resourceId: Int,
        playerCode: Int,
        watchTime: Long,
        lastPlayTime: Long,
        type: String,
        videoSectionIndex: Int,
        videoSectionName: String
    ): Boolean {
        // The eight arguments are passed in the same order as this method's parameters, so
        // reordering either signature silently swaps values of the same type.
        return when (val response = cycNetwork.userApi().postHistory(
            token,
            resourceId,
            playerCode,
            watchTime,
            lastPlayTime,
            type,
            videoSectionIndex,
            videoSectionName
        )
        ) {
            is ApiResult.Success -> {
                response.data.code == 200
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun buyCheck(token: String, resourceId: Int, type: String): Boolean {
        return when (val response =
            cycNetwork.userApi().fetchFavorites(token, resourceId, type)
        ) {
            is ApiResult.Success -> {
                // Returns the server's paid flag directly, ignoring the body code.
                response.data.data.isPay
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun changePass(
        token: String,
        id: Int,
        password: String,
        newPass: String
    ): String {
        return when (val response =
            cycNetwork.userApi().addFavorite(token, id, password, newPass)
        ) {
            is ApiResult.Success -> {
                // Returns the server's message text whatever the body code is, leaving callers to
                // interpret success or failure from that text.
                response.data.msg
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun buy(
        token: String,
        vodId: Int,
        payType: String,
        payChannel: String
    ): TradeInfo {
        return when (val response =
            cycNetwork.userApi().removeFavorite(token, vodId, payType, payChannel)
        ) {
            is ApiResult.Success -> {
                // Copies the trade number, payment URL and price unchanged; no price formatting or
                // URL validation happens here.
                with(response.data.data) {
                    TradeInfo(
                        tradeNo = tradeNo,
                        payUrl = payUrl,
                        price = price
                    )
                }
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun findPass(username: String, password: String, email: String, captcha: String): Boolean {
        // captcha and email are passed in the opposite order from this method's parameters.
        return when (val response = cycNetwork.userApi().register(username, password, captcha, email)) {
            is ApiResult.Success -> {
                response.data.code == 200
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun bindEmail(token: String, userId: Int, newPassword: String, confirmPassword: String, emailCode: String): Boolean {
        // All five values, including both password fields, are forwarded unchecked; matching
        // newPassword and confirmPassword is left to the server.
        return when (val response = cycNetwork.userApi().changePassword(token, userId, newPassword, confirmPassword, emailCode)) {
            is ApiResult.Success -> {
                response.data.code == 200
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun delHistory(
        token: String,
        sourceId: Int,
        type: Int
    ): Boolean {
        // sourceId and type are forwarded as given; a true result means only that the body code
        // was 200.
        return when (val response = cycNetwork.userApi().fetchPlayRecords(
            token,
            sourceId,
            type
        )) {
            is ApiResult.Success -> {
                response.data.code == 200
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun userRegister(username: String, email: String): Boolean {
        // Only the username and email are sent; the result is true only when the body code is 200.
        return when (val response = cycNetwork.userApi().login(username, email)) {
            is ApiResult.Success -> {
                response.data.code == 200
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun collectionList(
        token: String,
        page: Int,
        pageSize: Int,
        regionInte: Int,
        lang: Int
    ): CollectData {
        // A literal 0 is sent as the third argument, between page and pageSize, so callers can
        // never change that value.
        return when (val response = cycNetwork.userApi().updateProfile(
            token,
            page,
            0,
            pageSize,
            regionInte,
            lang
        )) {
            is ApiResult.Success -> {
                // total comes from the response envelope, while each element of data is mapped
                // into a VideoItemData.
                with(response.data) {
                    CollectData(
                        total = total,
                        data = data.map {
                            VideoItemData(
                                vodId = it.videoId,
                                name = it.name,
                                imageUri = it.pic,
                                remarks = it.remarks.ifEmpty { "已完结" },
                                desc = listOf(
                                    it.`class`,
                                    it.area,
                                    it.year
                                ).filter { it.isNotEmpty() }.joinToString("/"),
                                actor = it.actor.split(",").filter { it.isNotEmpty() }
                            )
                        },
                    )
                }
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun clearAllHistory(token: String, id: Int): Boolean {
        return when (val response =
            cycNetwork.userApi().deleteMessage(token, id)
        ) {
            is ApiResult.Success -> {
                // A true result means only that the body code was 200; no local history is touched
                // here.
                response.data.code == 200
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun sendEmail(
        token: String,
        operate: Int,
        email: String,
        captcha: String
    ): String {
        return when (val response = cycNetwork.userApi().sendEmail(token, operate, email, captcha)) {
            is ApiResult.Success -> {
                // Returns the session value from the payload, which callers need to keep for any
                // later step that refers to this email request.
                response.data.data.session
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun changeCollect(
        token: String,
        resourceId: Int,
        type: Int,
        value: Int
    ): Boolean {
        return when (val response = cycNetwork.userApi().reportComment(
            token,
            resourceId,
            type,
            value,
        )) {
            is ApiResult.Success -> {
                // value is forwarded unchanged, and the result reflects only whether the body code
                // was 200.
                response.data.code == 200
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    /**
     * Unlike the other methods, failures here keep their type: server errors carry the response
     * code in a ServerException, and transport errors become an OtherException.
     */
    override suspend fun userInfo(token: String, id: Int): UserInfoData {
        return when (val response =
            cycNetwork.userApi().fetchUserInfo(token, id)
        ) {
            is ApiResult.Success -> {
                with(response.data.data) {
                    // The group ID, group name and group end time come from the nested userGroup
                    // object, so a response without it cannot be mapped.
                    UserInfoData(
                        id = userId,
                        name = userName,
                        groupId = userGroup.groupId,
                        groupName = userGroup.groupName,
                        nickName = userNickName,
                        avatarUri = userPortrait,
                        endTime = userGroup.endTime,
                        userEmail = userEmail,
                    )
                }
            }

            is ApiResult.ServerError -> throw ServerException(response.code, response.message)
            is ApiResult.ThrowableError -> throw OtherException(response.throwable)
        }
    }

    override suspend fun toggleCollect(
        token: String,
        resourceId: Int,
        type: Int,
        collect: Boolean
    ): Boolean {
        // An already collected item gets removed, otherwise it gets added
        val response = if (collect) {
            cycNetwork.userApi().fetchVerifyCode(token, resourceId, type)
        } else {
            cycNetwork.userApi().fetchMessages(token, resourceId, type)
        }

        // Both requests return the same ApiResult shape, so one when block handles either branch.
        return when (response) {
            is ApiResult.Success -> {
                response.data.code == 200
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    override suspend fun userLogin(username: String, password: String): LoginData {
        // The password is hashed before it leaves the device, so the server must compare against
        // the same lowercase 32-character MD5 hex form.
        return when (val response =
            cycNetwork.userApi().resetPassword(username, password.toMD5())
        ) {
            is ApiResult.Success -> {
                with(response.data.data) {
                    // Built positionally, so the token must remain the first constructor parameter
                    // of LoginData and userId the second.
                    LoginData(
                        token,
                        userId
                    )
                }
            }

            is ApiResult.ServerError -> {
                throw RuntimeException(response.message)
            }

            is ApiResult.ThrowableError -> {
                throw RuntimeException(response.throwable)
            }
        }
    }

    // Lowercase hex MD5 digest, left-padded with zeros to 32 characters
    fun String.toMD5(): String {
        // The input is encoded as UTF-8 by Kotlin's default toByteArray. BigInteger with signum 1
        // treats the 16-byte digest as unsigned, so no minus sign appears, but toString(16) drops
        // leading zeros: a digest starting with byte 0x0f yields 31 characters, and padding
        // restores the leading "0". Because this is a member extension, it can only be called
        // inside this class or within a scope whose receiver is an instance of it.
        return MessageDigest.getInstance("MD5")
            .digest(toByteArray())
            .let { BigInteger(1, it).toString(16) }
            .padStart(32, '0')
    }
}
