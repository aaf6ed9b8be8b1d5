/*
 * Wraps each user-account call to the network data source in a cold Flow that runs the call on the
 * injected dispatcher and emits its single result. Nothing runs until a collector subscribes, and
 * every new collection repeats the request. Login is the only method here that uses the user data
 * repository: it stores the returned token and user id before emitting. Purchase, purchase check
 * and collection list swallow errors, so their collectors see an empty flow, while the other calls
 * pass exceptions downstream.
 */
package top.calmetra.data.repository.network

import datasource.UserNetworkDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.UserDataRepository
import repository.UserRepository
import top.calmetra.model.FeatureType

/**
 * The datasource is internal rather than private so the extension functions in this package can
 * call it directly.
 */
class NetworkUserRepository(
    private val ioDispatcher: CoroutineDispatcher,
    internal val datasource: UserNetworkDataSource,
    private val userDataRep: UserDataRepository,
) : UserRepository {
    /**
     * flowOn moves the data source call and emit upstream onto ioDispatcher, while the collector
     * keeps its own context; the other methods follow the same pattern.
     */
    override fun userInfo(token: String, userId: Int) = flow {
        emit(datasource.userInfo(token, userId))
    }.flowOn(ioDispatcher)

    override fun changePass(
        token: String,
        userId: Int,
        oldPass: String,
        newPass: String
    ) = flow {
        emit(
            datasource.changePass(
                token, userId, oldPass, newPass
            )
        )
    }.flowOn(ioDispatcher)

    override fun clearAllHistory(token: String, userId: Int) = flow {
        emit(datasource.clearAllHistory(token, userId))
    }.flowOn(ioDispatcher)

    override fun changeCollect(
        token: String,
        userId: Int,
        videoId: Int,
        collectType: Int
    ) = flow {
        emit(datasource.changeCollect(token, userId, videoId, collectType))
    }.flowOn(ioDispatcher)

    override fun historyList(token: String, userId: Int, page: Int, size: Int) = flow {
        emit(datasource.historyList(token, userId, page, size))
    }.flowOn(ioDispatcher)

    override fun syncHistory(
        token: String,
        userId: Int,
        videoId: Int,
        watchTime: Long,
        totalTime: Long,
        videoSectionName: String,
        videoSectionIndex: Int,
        playerCode: String
    ) = flow {
        emit(
            datasource.syncHistory(
                token,
                userId,
                videoId,
                watchTime,
                totalTime,
                videoSectionName,
                videoSectionIndex,
                playerCode
            )
        )
    }.flowOn(ioDispatcher)

    override fun sendEmail(
        token: String,
        userId: Int,
        email: String,
        feature: FeatureType
    ) = flow {
        // The enum is sent as its value field, not as the enum itself.
        emit(datasource.sendEmail(token, userId, email, feature.value))
    }.flowOn(ioDispatcher)

    override fun avatarList() = flow {
        emit(datasource.avatarList())
    }.flowOn(ioDispatcher)

    override fun delHistory(token: String, userId: Int, videoId: Int) = flow {
        emit(datasource.delHistory(token, userId, videoId))
    }.flowOn(ioDispatcher)

    override fun userRegister(username: String, password: String) = flow {
        emit(datasource.userRegister(username, password))
    }.flowOn(ioDispatcher)

    override fun updateInfo(
        token: String,
        userId: Int,
        userPortrait: String?,
        userNickName: String?
    ) = flow {
        emit(datasource.updateInfo(token, userId, userPortrait, userNickName))
    }.flowOn(ioDispatcher)

    /**
     * The catch sits before flowOn, so a failure in buy completes the flow with no emission and no
     * exception reaching the collector.
     */
    override fun buy(token: String, userId: Int, isAliPay: Boolean, id: String) = flow {
        // true sends "alipay" and false sends "wxpay"; no other pay type can reach the data source
        // from here.
        val payType = if (isAliPay) {
            "alipay"
        } else {
            "wxpay"
        }
        emit(datasource.buy(token, userId, payType, id))
    }.catch { /* errors end the flow without emitting */ }.flowOn(ioDispatcher)

    override fun userLogin(username: String, password: String) = flow {
        // If login throws, nothing is saved and the exception propagates, since this flow has no
        // catch.
        val loginData = datasource.userLogin(username, password)
        // Token and id are saved before the emit, so a collector reacting to loginData can already
        // read the stored credentials.
        userDataRep.saveToken(loginData.token)
        userDataRep.saveId(loginData.userId)
        emit(loginData)
    }.flowOn(ioDispatcher)

    override fun findPass(
        email: String,
        code: String,
        password: String,
        session: String
    ) = flow {
        emit(datasource.findPass(email, code, password, session))
    }.flowOn(ioDispatcher)

    /**
     * As with buy, a failing check ends the flow silently, so the collector cannot tell an error
     * apart from no response.
     */
    override fun buyCheck(token: String, userId: Int, tradeNo: String) = flow {
        emit(datasource.buyCheck(token, userId, tradeNo))
    }.catch { /* errors end the flow without emitting */ }.flowOn(ioDispatcher)

    override fun bindEmail(
        token: String,
        userId: Int,
        email: String,
        code: String,
        session: String
    ) = flow {
        emit(datasource.bindEmail(token, userId, email, code, session))
    }.flowOn(ioDispatcher)

    override fun collectionList(
        token: String,
        userId: Int,
        collectType: Int,
        page: Int,
        size: Int
    ) = flow {
        // Errors here also yield an empty flow rather than an exception.
        emit(datasource.collectionList(token, userId, collectType, page, size))
    }.catch { /* errors end the flow without emitting */ }.flowOn(ioDispatcher)
}
