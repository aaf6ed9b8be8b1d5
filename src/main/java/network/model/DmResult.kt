/*
 * Holds one decoded response: a status code, a message, a total and a list of DmInfo items.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.DmResult")
data class DmResult(
	val code: Int,
	val msg: String,
	val total: Long,
	val data: List<DmInfo>
)
