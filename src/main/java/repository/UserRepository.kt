/*
 * Exposes the account calls as Flows for the screens. Their parameters differ in name, type and
 * order from UserNetworkDataSource, so an implementation maps each argument by meaning rather than
 * by position.
 */
package repository

import kotlinx.coroutines.flow.Flow
import top.calmetra.model.CollectData
import top.calmetra.model.FeatureType
import top.calmetra.model.HistoryData
import top.calmetra.model.LoginData
import top.calmetra.model.TradeInfo
import top.calmetra.model.UserInfoData

/** The account calls; [top.calmetra.data.repository.network.NetworkUserRepository] implements it. */
interface UserRepository {
    fun userInfo(token: String, userId: Int): Flow<UserInfoData>

    fun changePass(token: String, userId: Int, oldPass: String, newPass: String): Flow<String>

    fun clearAllHistory(token: String, userId: Int): Flow<Boolean>

    fun changeCollect(token: String, userId: Int, videoId: Int, collectType: Int): Flow<Boolean>

    fun historyList(token: String, userId: Int, page: Int, size: Int): Flow<HistoryData>

    /**
     * Takes totalTime and a String playerCode, while the data source's syncHistory takes
     * lastPlayTime, an Int playerCode and a type.
     */
    fun syncHistory(token: String, userId: Int, videoId: Int, watchTime: Long, totalTime: Long, videoSectionName: String, videoSectionIndex: Int, playerCode: String): Flow<Boolean>

    fun sendEmail(token: String, userId: Int, email: String, feature: FeatureType): Flow<String>

    fun avatarList(): Flow<List<String>>

    fun delHistory(token: String, userId: Int, videoId: Int): Flow<Boolean>

    /**
     * The second argument is a password here, while UserNetworkDataSource.userRegister takes an
     * email in that position.
     */
    fun userRegister(username: String, password: String): Flow<Boolean>

    fun updateInfo(token: String, userId: Int, userPortrait: String?, userNickName: String?): Flow<Boolean>

    /**
     * Payment is chosen by a Boolean here and the item by a String id, while the data source's buy
     * takes payType and payChannel strings and an Int vodId.
     */
    fun buy(token: String, userId: Int, isAliPay: Boolean, id: String): Flow<TradeInfo>

    fun userLogin(username: String, password: String): Flow<LoginData>

    /**
     * The order here (email, code, password, session) differs from the data source's findPass
     * (username, password, email, captcha).
     */
    fun findPass(email: String, code: String, password: String, session: String): Flow<Boolean>

    /**
     * Checks a trade number here, while the data source's buyCheck takes a resource id and a type.
     */
    fun buyCheck(token: String, userId: Int, tradeNo: String): Flow<Boolean>

    fun bindEmail(token: String, userId: Int, email: String, code: String, session: String): Flow<Boolean>

    fun collectionList(token: String, userId: Int, collectType: Int, page: Int, size: Int): Flow<CollectData>
}
