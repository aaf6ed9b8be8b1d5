/*
 * Serializable record holding a code, a name and a count, keyed by property names.
 */
package app.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlayFromDto(val code: String, val name: String, val count: Int)
