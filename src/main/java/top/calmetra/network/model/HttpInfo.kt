package top.calmetra.network.model

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

/**
 * Each parameter key maps to several values; body may be absent when decoding.
 */
@Keep
@Serializable
data class HttpInfo(
    val method: String,
    val timestamp: Long,
    val path: String,
    val parameters: Map<String, List<String>>,
    val body: String = "",
)
