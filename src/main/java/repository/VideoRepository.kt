package repository

import kotlinx.coroutines.flow.Flow
import top.calmetra.model.MimeType

/**
 * The video calls, each a flow of one value; written from its callers (the download layer's
 * URL parse and type check).
 */
interface VideoRepository {
    fun parseUrl(url: String): Flow<String>

    fun parseUrlType(url: String): Flow<MimeType>
}
