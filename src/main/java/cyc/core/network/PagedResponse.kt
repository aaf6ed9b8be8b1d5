package cyc.core.network

import kotlinx.serialization.Serializable

/**
 * 服务器以分页返回数据的数据结构.
 * 包括内容列表、总数
 */
@Serializable
data class PagedResponse<T>(
        override val code: Int,
        val msg: String,
        val total: Long,
        val data: List<T>
) : ResponseCode {

    /**
     * total is decoded separately from the size of data.
     */
    companion object
}
