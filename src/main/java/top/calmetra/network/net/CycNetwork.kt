/*
 * Builds one shared Ktor HTTP client over an OkHttp engine with a custom DNS resolver, JSON and
 * ProtoBuf content negotiation, ten second timeouts and a user agent, and hands it to a lazily
 * built Ktorfit instance. Every API accessor resolves the base URL before creating its Ktorfit
 * service, because the Ktorfit instance reads the base URL only once, on first use. The base URL
 * comes from a system property if set, else from a DNS-over-HTTPS TXT lookup, else from a fetched
 * list of candidate URLs that are probed. If none of these yields a URL, a fixed string from
 * CycNet is used.
 */
package top.calmetra.network.net

import android.util.Log
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.ktorfit
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.plugin
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.kotlinx.json.json
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.serialization
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.protobuf.ProtoBuf
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import top.calmetra.common.util.getJson
import top.calmetra.network.net.api.AppApi
import top.calmetra.network.net.api.IndexApi
import top.calmetra.network.net.api.RankApi
import top.calmetra.network.net.api.UserApi
import top.calmetra.network.net.api.VideoApi
import top.calmetra.network.net.api.createAppApi
import top.calmetra.network.net.api.createIndexApi
import top.calmetra.network.net.api.createRankApi
import top.calmetra.network.net.api.createUserApi
import top.calmetra.network.net.api.createVideoApi
import top.calmetra.network.net.converter.ResponseConverterFactory
import top.calmetra.network.util.CycNet
import ua.CustomDns

class CycNetwork : CoroutineScope {

    /**
     * Borrows the context of a fresh scope on Dispatchers.IO, so coroutines launched on this
     * object run on the IO pool under that scope's own job.
     */
    override val coroutineContext = CoroutineScope(Dispatchers.IO).coroutineContext

    /**
     * Starts empty, and every accessor treats the empty string as "not resolved yet".
     */
    val baseUrlFlow = MutableStateFlow("")

    fun getCurrentBaseUrl(): StateFlow<String> = baseUrlFlow

    private val loggingInterceptor = HttpLoggingInterceptor { message: String ->
        logMessage(message)
    }.apply {
        // BODY level would capture headers and bodies, but logMessage drops each line.
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * The engine below reuses this client as preconfigured, so the custom DNS applies to every
     * Ktor request.
     */
    val okHttpClient = OkHttpClient.Builder()
        .dns(CustomDns())
        .build()

    val httpClient = HttpClient(OkHttp) {
        configureHttpClient()
    }.apply {
        // Every outgoing request passes through CycNet.putExtra before it is executed, including
        // the probe and lookup requests in this class.
        plugin(HttpSend).intercept { request ->
            CycNet.putExtra(request)
            execute(request)
        }
    }

    private val ktorfit by lazy {
        val baseUrl = baseUrlFlow.value.let { url ->
            if (url.endsWith("/")) url else "$url/"
        }
        buildKtorfit(baseUrl)
    }

    // Log messages are discarded.
    private fun logMessage(message: String) {
    }

    @Suppress("MagicNumber")
    private fun ContentNegotiationConfig.configureContentNegotiation() {
        json(json = getJson())
        serialization(ContentType.Application.ProtoBuf, ProtoBuf)
    }

    @Suppress("MagicNumber")
    private fun HttpTimeoutConfig.configureTimeout() {
        connectTimeoutMillis = 10 * 1000L
        // The socket and request timeouts copy the connect timeout, so all three are 10 000 ms.
        socketTimeoutMillis = connectTimeoutMillis
        requestTimeoutMillis = connectTimeoutMillis
    }

    private fun UserAgentConfig.configureUserAgent() {
        agent = CycNet.getStr(57)
    }

    private fun buildKtorfit(
        baseUrl: String,
    ) = ktorfit {
        configureKtorfit(baseUrl = baseUrl)
    }

    private fun Ktorfit.Builder.configureKtorfit(baseUrl: String) {
        baseUrl(baseUrl)
        httpClient(httpClient)
        converterFactories(
            ResponseConverterFactory(),
        )
    }

    private fun HttpClientConfig<OkHttpConfig>.configureHttpClient() {
        engine { configureOkHttpEngine() }
        install(ContentNegotiation) { configureContentNegotiation() }
        install(HttpTimeout) { configureTimeout() }
        install(UserAgent) { configureUserAgent() }
    }

    private fun OkHttpConfig.configureOkHttpEngine() {
        preconfigured = okHttpClient
    }

    /**
     * initBaseUrl runs first so that the lazy Ktorfit instance never captures the empty starting
     * value.
     */
    suspend fun indexApi(): IndexApi {
        if (baseUrlFlow.value.isEmpty()) {
            initBaseUrl()
        }
        return ktorfit.createIndexApi()
    }

    suspend fun initBaseUrl() {
        // The lookup runs only while the value is still empty, so a URL that has been resolved is
        // kept.
        if (baseUrlFlow.value.isEmpty()) {
            val baseUrl = getBaseUrl()
            baseUrlFlow.emit(baseUrl)
        }
    }

    suspend fun rankApi(): RankApi {
        if (baseUrlFlow.value.isEmpty()) {
            initBaseUrl()
        }
        return ktorfit.createRankApi()
    }

    suspend fun userApi(): UserApi {
        if (baseUrlFlow.value.isEmpty()) {
            initBaseUrl()
        }
        return ktorfit.createUserApi()
    }

    suspend fun videoApi(): VideoApi {
        if (baseUrlFlow.value.isEmpty()) {
            initBaseUrl()
        }
        return ktorfit.createVideoApi()
    }

    suspend fun appApi(): AppApi {
        if (baseUrlFlow.value.isEmpty()) {
            initBaseUrl()
        }
        return ktorfit.createAppApi()
    }

    private suspend fun checkDomainAvailability(domain: String): Boolean {
        return try {
            // Accepts a domain whose body contains "hello world" in any case, which is looser than
            // the exact match used for listed URLs.
            val response = httpClient.get(domain)
            val responseText = response.bodyAsText()
            responseText.contains("hello world", ignoreCase = true)
        } catch (e: Exception) {
            Log.e(
                "CycNetwork",
                "Domain $domain is not available",
                e
            )
            // Any failure, from the network or otherwise, counts as unavailable, so the DNS loop
            // moves on.
            false
        }
    }

    suspend fun checkUrl(
        targetUrl: String,
    ): Int {
        // Returns the HTTP status code, for example 200 or 404, or -1 when the request throws.
        return runCatching {
            val response = httpClient.get(targetUrl)
            response.status.value
        }.getOrDefault(-1)
    }

    private suspend fun getBaseUrl(): String {
        // A base URL given by the setting is used as it is, instead of the lookup.
        System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let { return it }
        // Cancellation is rethrown so that callers can still cancel, while any other error falls
        // back to the fixed CycNet string.
        return try {
            getBaseUrlImpl()
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            CycNet.getStr(14)
        }
    }

    @Suppress("MagicNumber")
    private suspend fun getBaseUrlImpl(): String {
        // A domain from the DNS TXT lookup takes priority and skips the list fetch entirely.
        val dnsUrl = getDnsBaseUrl()
        if (dnsUrl != null) {
            return dnsUrl
        }

        // The endpoint is expected to return a JSON array of candidate URL strings.
        val listResponse = httpClient.get(CycNet.getStr(35))
        val list = listResponse.body<List<String>>()

        return supervisorScope {
            withTimeout(10 * 1000L) {
                // Candidates are probed one after another in list order, and first() stops
                // collecting at the first URL whose body is exactly "Hello World!". If no
                // candidate passes, the flow ends empty, first() throws, and getBaseUrl falls
                // back.
                channelFlow {
                    list.forEach { url ->
                        val failure = runCatching {
                            val response = httpClient.get(url)
                            require(response.bodyAsText() == "Hello World!")
                        }.exceptionOrNull()
                        // Cancellation is passed up, while other probe failures only skip that
                        // URL.
                        if (failure is CancellationException) {
                            throw failure
                        }
                        if (failure == null) {
                            send(url)
                        }
                    }
                }.first()
            }.also {
                // Once a URL is chosen, the remaining child coroutines of the current context are
                // cancelled.
                coroutineContext.cancelChildren()
            }
        } ?: CycNet.getStr(14)
    }

    @Suppress("SwallowedException")
    private suspend fun getDnsBaseUrl(): String? {
        val urls = listOf(
            "https://doh.pub/dns-query?name=app.streaming.example&type=txt",
            "https://dns.alidns.com/resolve?name=app.streaming.example&type=txt"
        )

        // The two resolvers are tried in order, and the first one that yields a reachable domain
        // wins.
        for (url in urls) {
            try {
                val response = httpClient.get(url)
                val jsonObject = response.body<JsonObject>()

                val status = jsonObject["Status"]?.jsonPrimitive?.content?.toIntOrNull()
                val answer = jsonObject["Answer"]?.jsonArray

                // Status 0 is the DNS NOERROR code, and only the first answer record is examined.
                if (status == 0 && !answer.isNullOrEmpty()) {
                    val data = answer[0].jsonObject["data"]?.jsonPrimitive?.content

                    if (data != null) {
                        val potentialDomain = data.trim('"')
                        if (checkDomainAvailability(potentialDomain)) {
                            return potentialDomain
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(
                    "CycNetwork",
                    "Failed to get DNS TXT from $url",
                    e
                )
                continue
            }
        }
        return null
    }

    companion object {
        /** The setting (a system property) that, when given, is the API base URL used instead of the lookup. */
        const val BASE_URL_PROPERTY = "cyc.api.base.url"
    }
}
