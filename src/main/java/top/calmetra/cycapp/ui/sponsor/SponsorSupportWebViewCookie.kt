/*
 * Serializable record of a URL and its cookie string; Default has both empty.
 */
package top.calmetra.cycapp.ui.sponsor

import kotlinx.serialization.Serializable

@Serializable
data class SponsorSupportWebViewCookie(
    val url: String = "",
    val cookie: String = "",
) {
    companion object {
        val Default = SponsorSupportWebViewCookie()
    }
}
