package cyc.data.api

import kotlinx.coroutines.a1_2
import kotlinx.coroutines.withContext

/**
 * Each call runs its request inside withContext(a1_2.b()) and suspends until that block returns
 * its Result.
 */
object UserApi {
    suspend fun login(account: String, password: String): Result<Any?> = withContext(a1_2.b()) {
        loginRequest(account, password)
    }

    suspend fun register(account: String, password: String): Result<Any?> = withContext(a1_2.b()) {
        registerRequest(account, password)
    }

    suspend fun getUserInfo(): Result<Any?> = withContext(a1_2.b()) {
        getUserInfoRequest()
    }

    suspend fun getAvatarList(): Result<Any?> = withContext(a1_2.b()) {
        getAvatarListRequest()
    }

    suspend fun updateUserInfo(nickname: String, avatar: String): Result<Any?> = withContext(a1_2.b()) {
        updateUserInfoRequest(nickname, avatar)
    }

    /**
     * Callers that omit takeOver send true.
     */
    suspend fun sendEmail(email: String, keyword: String, takeOver: Boolean = true): Result<Any?> =
        withContext(a1_2.b()) {
            sendEmailRequest(email, keyword, takeOver)
        }

    suspend fun bindEmail(email: String, code: String, password: String): Result<Any?> =
        withContext(a1_2.b()) {
            bindEmailRequest(email, code, password)
        }

    suspend fun findPassword(account: String, password: String, code: String, code2: String): Result<Any?> =
        withContext(a1_2.b()) {
            findPasswordRequest(account, password, code, code2)
        }

    suspend fun changePassword(password: String, newPassword: String): Result<Any?> =
        withContext(a1_2.b()) {
            changePasswordRequest(password, newPassword)
        }

    suspend fun getHistoryList(page: Int, pageSize: Int): Result<Any?> = withContext(a1_2.b()) {
        getHistoryListRequest(page, pageSize)
    }

    suspend fun deleteHistoryBatch(ids: Set<String>, deleteAll: Boolean): Result<Any?> =
        withContext(a1_2.b()) {
            // The request takes deleteAll before ids, the reverse of this method's parameters, so
            // keep the order if either signature changes.
            deleteHistoryBatchRequest(deleteAll, ids)
        }

    suspend fun getCollectionList(
        type: Int = 0,
        subType: Int = -1,
        page: Int = 1,
        pageSize: Int = 20,
    ): Result<Any?> = withContext(a1_2.b()) {
        // Arguments go as page, pageSize, type, subType, not in declaration order. With all
        // defaults this asks for page 1 of 20 items, type 0, subType -1.
        getCollectionListRequest(page, pageSize, type, subType)
    }

    suspend fun buy(id: String, type: String): Result<Any?> = withContext(a1_2.b()) {
        buyRequest(id, type)
    }

    suspend fun buyCheck(payId: String): Result<Any?> = withContext(a1_2.b()) {
        buyCheckRequest(payId)
    }
}
