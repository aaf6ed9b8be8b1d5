/*
 * Shared Json instance that skips unknown keys, accepts lenient input, coerces invalid values to
 * defaults and omits nulls.
 */
package jsonconfig

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

val defaultJson = Json {
    configureJson(this)
}

private fun configureJson(json: JsonBuilder) {
    json.ignoreUnknownKeys = true
    json.isLenient = true
    json.coerceInputValues = true
    json.explicitNulls = false
}
