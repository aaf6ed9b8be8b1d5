/*
 * Serializable envelope pairing a status code and message with a typed payload.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiPage<T>(
    val code: Int,
    val msg: String,
    val data: T
)
