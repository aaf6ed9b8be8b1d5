/*
 * Holds a serializable record of a string id and title, an integer price and a boolean status.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class PayItem(
    val id: String,
    val title: String,
    val price: Int,
    val status: Boolean,
)
