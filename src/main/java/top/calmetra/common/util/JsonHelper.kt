/*
 * Builds one shared Json instance and exposes it, plus an encoder that takes an explicit
 * serializer.
 */
package top.calmetra.common.util

import androidx.annotation.Keep
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

private val json = Json {
    configureJson(this)
}

private fun configureJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
    // Nulls or unknown enum values in input fall back to the property's default where it has one.
    builder.coerceInputValues = true
}

fun getJson() = json

@Keep
fun <T> encodeToJson(serializer: SerializationStrategy<T>, obj: T): String = json.encodeToString(serializer, obj)
