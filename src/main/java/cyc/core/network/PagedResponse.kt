package cyc.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 服务器以分页返回数据的数据结构.
 * 包括内容列表、总数
 */
@Serializable
data class PagedResponse<T>(
        override val code: Int,
        @SerialName("msg") override val message: String,
        @SerialName("total") val totalCount: Long,
        val data: List<T>
) : ResponseCode {

    /**
     * totalCount is read from JSON "total" and is decoded separately from the size of data.
     */
    companion object
}
