/*
 * Declares the suspending calls to the server's user endpoints, each returning a decoded model, a
 * String or a Boolean. Every call except avatarList, findPass, userRegister and userLogin takes
 * the session token as its first argument, so only those four need no token from the caller.
 */
package datasource

import top.calmetra.model.CollectData
import top.calmetra.model.HistoryData
import top.calmetra.model.HistoryItemData
import top.calmetra.model.LoginData
import top.calmetra.model.TradeInfo
import top.calmetra.model.UserInfoData

/** The user/ data source over the network; [top.calmetra.network.okhttp.OkhttpUserNetwork] implements it. */
interface UserNetworkDataSource {
    suspend fun avatarList(): List<String>

    suspend fun getHistory(token: String, page: Int, pageSize: Int): HistoryItemData

    suspend fun historyList(token: String, page: Int, pageSize: Int, watchTime: Int): HistoryData

    suspend fun updateInfo(token: String, id: Int, userName: String?, email: String?): Boolean

    /**
     * playerCode is an Int here but a String in UserRepository.syncHistory, so a caller going
     * between the two converts it.
     */
    suspend fun syncHistory(token: String, resourceId: Int, playerCode: Int, watchTime: Long, lastPlayTime: Long, type: String, videoSectionIndex: Int, videoSectionName: String): Boolean

    suspend fun buyCheck(token: String, resourceId: Int, type: String): Boolean

    suspend fun changePass(token: String, id: Int, password: String, newPass: String): String

    suspend fun buy(token: String, vodId: Int, payType: String, payChannel: String): TradeInfo

    suspend fun findPass(username: String, password: String, email: String, captcha: String): Boolean

    suspend fun bindEmail(token: String, userId: Int, newPassword: String, confirmPassword: String, emailCode: String): Boolean

    suspend fun delHistory(token: String, sourceId: Int, type: Int): Boolean

    suspend fun userRegister(username: String, email: String): Boolean

    suspend fun collectionList(token: String, page: Int, pageSize: Int, regionInte: Int, lang: Int): CollectData

    suspend fun clearAllHistory(token: String, id: Int): Boolean

    suspend fun sendEmail(token: String, operate: Int, email: String, captcha: String): String

    suspend fun changeCollect(token: String, resourceId: Int, type: Int, value: Int): Boolean

    suspend fun userInfo(token: String, id: Int): UserInfoData

    /**
     * Takes the same resource and type as changeCollect, but gives the new state as a Boolean
     * instead of an Int value.
     */
    suspend fun toggleCollect(token: String, resourceId: Int, type: Int, collect: Boolean): Boolean

    suspend fun userLogin(username: String, password: String): LoginData
}
