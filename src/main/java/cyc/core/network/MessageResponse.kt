/*
 * Wraps a reply's code and message; serialization skips extra, so it is never encoded and is null
 * after decoding.
 */
package cyc.core.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject

/**
 * 消息响应的通用封装.
 */
@Serializable
data class MessageResponse(override val code: Int, val msg: String) : ResponseCode {

    /**
     * 附加数据, 不参与序列化.
     */
    @Transient
    var extra: JsonObject? = null

    /**
     * The empty companion gives other code a target for companion extension functions.
     */
    companion object
}
