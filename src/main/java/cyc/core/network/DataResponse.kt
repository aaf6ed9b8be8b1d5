package cyc.core.network

import kotlinx.serialization.Serializable

/**
 * Decoding fails when "data" is absent.
 */
@Serializable
data class DataResponse<T>(override val code: Int, val msg: String, val data: T) : ResponseCode {

    companion object
}
