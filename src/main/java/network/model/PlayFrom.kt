/*
 * Holds a serializable record of a string code and name with an integer count.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class PlayFrom(
    val code: String,
    val name: String,
    val count: Int,
)
