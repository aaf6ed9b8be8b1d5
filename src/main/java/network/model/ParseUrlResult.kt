/*
 * Decodes a result that pairs a url string with an integer code, with keys equal to property
 * names.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.ParseUrlResult")
data class ParseUrlResult(
    val url: String,
    val code: Int
) {
    companion object
}
