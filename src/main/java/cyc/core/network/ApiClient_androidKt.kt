/*
 * Holds the network and auth dependencies that initializeNetwork sets, and builds one shared
 * ApiClient from them. initializeNetwork must run before getApiClient or getApiBaseUrl, or the
 * check throws IllegalStateException.
 */
package cyc.core.network

import top.calmetra.network.net.CycNetwork

// cycNetwork 与 auth 需先通过 initializeNetwork() 注入
private val sharedClient: ApiClient by lazy { createClient() }

fun createClient(): ApiClient {
    check(::cycNetwork.isInitialized) { "Network not initialized. Call initializeNetwork() first." }
    val client = cycNetwork.httpClient
    return ApiClient(
        httpClient = client,
        authProvider = auth,
    )
}

lateinit var cycNetwork: CycNetwork
lateinit var auth: Fetcher

fun initializeNetwork(
    network: CycNetwork,
    authProvider: Fetcher
) {
    cycNetwork = network
    auth = authProvider
}

suspend fun getApiBaseUrl(): String {
    check(::cycNetwork.isInitialized) { "Network not initialized. Call initializeNetwork() first." }
    cycNetwork.initBaseUrl()
    val baseUrl = cycNetwork.getCurrentBaseUrl().value
    // A slash is added only when it is missing, so "base" becomes "base/" and "base/" stays the
    // same.
    return if (baseUrl.last() == '/') baseUrl else baseUrl + "/"
}

fun getApiClient(): ApiClient = sharedClient
