/*
 * Implements AppNetwork by calling the app API from CycNetwork and copying the returned models
 * into the app's own types. Each method asks cycNetwork for the api, makes one call and, on
 * Success, reads the payload from result.data.data. Failure handling differs: getConfig and
 * lastVersion throw RuntimeException, while appAdvert returns null. Integer advert request codes
 * become ReqType values through the extension at the end.
 */
package top.calmetra.network.okhttp

import top.calmetra.model.AdvertData
import top.calmetra.model.AdvertType
import top.calmetra.model.AppConfig
import top.calmetra.model.AppVersion
import top.calmetra.model.ContactConfig
import top.calmetra.model.ModuleInfo
import top.calmetra.model.PayItem
import top.calmetra.network.AppNetwork
import network.model.ApiResult
import top.calmetra.network.net.CycNetwork

class OkhttpAppNetwork(
    private val cycNetwork: CycNetwork
) : AppNetwork {
    override suspend fun getConfig(): AppConfig {
        val api = cycNetwork.appApi()
        val result = api.getConfig()
        return when (result) {
            is ApiResult.Success -> result.data.data.run {
                AppConfig(
                    module = module.map { ModuleInfo(it.id, it.title, it.enabled) },
                    contact = ContactConfig(contact.navName, contact.title, contact.url),
                    payItems = pay.items.map { PayItem(it.id, it.title, it.price, it.status) }
                )
            }
            else -> throw RuntimeException("getConfig error")
        }
    }


    override suspend fun appAdvert(type: AdvertType): List<AdvertData>? {
        val api = cycNetwork.appApi()
        val result = api.appAdvert(type.value)
        // A failed request gives null while a successful one may give an empty list, so callers
        // can tell failure apart from having no adverts.
        return when (result) {
            is ApiResult.Success -> result.data.data.map {
                AdvertData(
                    id = it.id,
                    name = it.name,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    content = it.content,
                    reqType = it.reqType.toReqType(),
                    reqContent = it.reqContent,
                    time = it.time,
                    skipTime = it.skipTime
                )
            }
            else -> null
        }
    }

    override suspend fun lastVersion(): AppVersion {
        val api = cycNetwork.appApi()
        val result = api.lastVersion()
        // With no else branch, this when compiles only because Success, ThrowableError and
        // ServerError cover every ApiResult case.
        return when (result) {
            is ApiResult.Success -> result.data.data.run {
                AppVersion(
                    code = code,
                    name = name,
                    title = title,
                    desc = desc,
                    url = url,
                    force = force
                )
            }
            is ApiResult.ThrowableError -> {
                throw RuntimeException("Error error: ${result.throwable}")
            }

            is ApiResult.ServerError -> {
                throw RuntimeException("ServerError error${result.code}")
            }
        }
    }

    /**
     * Codes 1 to 5 map in order to Video, App, OtherApp, RichText and Advert; any other value,
     * such as 0 or 6, falls back to Video.
     */
    fun Int.toReqType(): AdvertData.ReqType {
        return when (this) {
            1 -> AdvertData.ReqType.Video
            2 -> AdvertData.ReqType.App
            3 -> AdvertData.ReqType.OtherApp
            4 -> AdvertData.ReqType.RichText
            5 -> AdvertData.ReqType.Advert
            else -> AdvertData.ReqType.Video
        }
    }
}
