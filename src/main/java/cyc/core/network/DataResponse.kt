package cyc.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "msg" fills message; decoding fails when "data" is absent.
 */
@Serializable
data class DataResponse<T>(override val code: Int, @SerialName("msg") override val message: String, val data: T) : ResponseCode {

    companion object
}
