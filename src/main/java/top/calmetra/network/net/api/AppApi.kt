package top.calmetra.network.net.api

import network.model.AdvertData
import network.model.ApiPage
import network.model.ApiResult
import network.model.AppConfig
import network.model.AppVersion

/** The app/ endpoints; [_AppApiImpl] is the Ktorfit implementation that holds the paths. */
interface AppApi {
    suspend fun getConfig(): ApiResult<ApiPage<AppConfig>>

    suspend fun lastVersion(channel: String? = "android"): ApiResult<ApiPage<AppVersion>>

    suspend fun appAdvert(position: Int): ApiResult<ApiPage<List<AdvertData>>>
}
