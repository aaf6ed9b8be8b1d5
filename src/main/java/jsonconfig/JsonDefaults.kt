package jsonconfig

import jsonmodel.Json
import jsonmodel.JsonBuilder

/**
 * Built once and shared, so every user gets the same settings.
 */
val defaultJson = Json {
    configureJson(this)
}

private fun configureJson(json: JsonBuilder) {
    json.h(true)
    json.f(true)
    json.g(true)
    json.j(false)
}
