package dandanplay

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import jsonconfig.defaultJson
import welrizo.api.dandanplay.v2.DanDanPlaySource

/** The DanDanPlay open API (v2) that the danmaku matching calls. */
object DanDanPlayApi {
    /** The setting (a system property) that, when given, is the API's base URL. */
    const val BASE_URL_PROPERTY = "dandanplay.base.url"

    val DanDanPlaySource: DanDanPlaySource by lazy {
        DanDanPlaySource(
            baseUrl = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: "https://api.dandanplay.net/",
            client = HttpClient(OkHttp) { install(ContentNegotiation) { json(defaultJson) } },
        )
    }
}
