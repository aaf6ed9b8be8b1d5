package top.calmetra.network

import top.calmetra.model.AdvertData
import top.calmetra.model.AdvertType
import top.calmetra.model.AppConfig
import top.calmetra.model.AppVersion

/** The app/ data source over the network; [top.calmetra.network.okhttp.OkhttpAppNetwork] implements it. */
interface AppNetwork {
    suspend fun getConfig(): AppConfig

    suspend fun appAdvert(type: AdvertType): List<AdvertData>?

    suspend fun lastVersion(): AppVersion
}
