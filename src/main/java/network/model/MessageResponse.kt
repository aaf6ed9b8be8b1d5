/*
 * Serializable reply carrying an integer code and a message string, both required.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.MessageResponse")
data class MessageResponse(val code: Int, val msg: String)
