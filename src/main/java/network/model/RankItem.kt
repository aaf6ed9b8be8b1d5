package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name keeps the top.calmetra path, not this package's name.
 */
@Serializable
@SerialName("top.calmetra.network.model.RankItem")
data class RankItem(
    val id: Int,
    val name: String,
){
    companion object;
}
