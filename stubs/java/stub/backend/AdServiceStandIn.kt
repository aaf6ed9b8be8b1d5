/*
 * Stand-in for the ad layer's service (the SJM SDK's backend), which cannot be had here. BackendServer
 * serves it under its own path prefix ("ads/"), so the setting ads.server.url is
 * BackendServer.adServiceUrl(). It answers the two calls the ad layer makes, in the envelope that
 * HttpPostTask reads ({code: 0, data}):
 *   - api/sdkConfig (SdkSetup: appId, packageName): the SDK's config as AdConfigManager and the
 *     networks' initializers read it: "platforms" (one entry per network: platform, appId) and
 *     "slots" (the app's ad positions, each {type, ads: [{platform, adId}, ...]}, tried in order).
 *     It enables the networks whose stand-ins answer with placeholder ads (CSJ "TT", then Kuaishou
 *     "ks" as the fallback), for the three positions AdManager asks for; a network's slot id is
 *     numbered from the position and the network (Kuaishou reads it as a number).
 *   - api/staEvent (AdReportTask: data, sign): records the event, its "data" decoded as
 *     DataEncoder encodes it (URL-safe Base64 of the query string), for events().
 */
package stub.backend

import java.net.URLDecoder
import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class AdServiceStandIn {
    private val events = ArrayList<Map<String, String>>()

    /** The events reported so far, each the report's parameters (adEvent, sjmPmId, adType, ...). */
    fun events(): List<Map<String, String>> = synchronized(events) { events.toList() }

    /** The answer to a POST of [path] (relative to the service's URL), or null for a path it lacks. */
    fun answer(path: String, params: Map<String, String>): JsonElement? = when (path) {
        "api/sdkConfig" -> ok(config(params["appId"].orEmpty()))
        "api/staEvent" -> {
            val event = decode(params["data"].orEmpty())
            synchronized(events) { events += event }
            ok(JsonObject(emptyMap()))
        }
        else -> null
    }

    private fun config(appId: String) = JsonObject(
        mapOf(
            "platforms" to JsonArray(NETWORKS.map { JsonObject(mapOf("platform" to str(it), "appId" to str(appId))) }),
            "slots" to JsonObject(SLOTS.entries.withIndex().associate { (i, slot) ->
                slot.key to JsonObject(
                    mapOf(
                        "type" to str(slot.value),
                        "ads" to JsonArray(NETWORKS.mapIndexed { j, network ->
                            JsonObject(mapOf("platform" to str(network), "adId" to str("${(i + 1) * 100 + j + 1}")))
                        }),
                    )
                )
            }),
        )
    )

    private fun decode(data: String): Map<String, String> {
        val query = runCatching { String(Base64.getUrlDecoder().decode(data), Charsets.UTF_8) }.getOrDefault("")
        return query.split('&').filter { '=' in it }.associate {
            val eq = it.indexOf('=')
            it.substring(0, eq) to URLDecoder.decode(it.substring(eq + 1), Charsets.UTF_8)
        }
    }

    private fun ok(data: JsonElement) = JsonObject(mapOf("code" to JsonPrimitive(0), "msg" to str("success"), "data" to data))

    private fun str(s: String) = JsonPrimitive(s)

    private companion object {
        /** The networks whose stand-ins answer with placeholder ads, in the order a slot tries them. */
        val NETWORKS = listOf("TT", "ks")

        /** The app's ad positions (AdManager) and the slot type each dispatcher picks them by. */
        val SLOTS = linkedMapOf(
            "YOUR_SPLASH_AD_ID" to "SplashAD",
            "YOUR_INTERSTITIAL_AD_ID" to "InterstitialAd",
            "YOUR_REWARD_AD_ID" to "rewardVideo",
        )
    }
}
