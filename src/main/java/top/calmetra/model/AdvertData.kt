/*
 * Immutable holder for one advert, pairing reqContent with a nested ReqType enum that classifies
 * it.
 */
package top.calmetra.model

data class AdvertData(
    val id: Int,
    val name: String,
    val startTime: Long,
    val endTime: Long,
    val content: String,
    val reqType: ReqType,
    val reqContent: String,
    val time: Long,
    val skipTime: Int,
) {
    enum class ReqType { Video, App, OtherApp, RichText, Advert }
}
