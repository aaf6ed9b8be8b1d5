package cyc.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import jsonmodel.c0_2

/**
 * 消息响应的通用封装.
 */
@Serializable
data class MessageResponse(override val code: Int, @SerialName("msg") override val message: String) : ResponseCode {

    /**
     * 附加数据, 不参与序列化.
     */
    @Transient
    var extra: c0_2? = null

    /**
     * The empty companion only hosts extensions; a decoded instance always has a null extra.
     */
    companion object
}
