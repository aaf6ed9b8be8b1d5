/*
 * Opens URLs from a Context: http and https links go to a Custom Tab or a plain view intent, and a
 * few app schemes go straight to a view intent.
 */
package top.calmetra.cycapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Matches only these three scheme prefixes, and the comparison is case-sensitive.
 */
fun String.isAppSchemeUrl(): Boolean {
    return startsWith("weixin://") ||
            startsWith("alipays://") ||
            startsWith("mqqapi://")
}

fun Context.openUrl(url: String, customTab: Boolean = true) {
    val uri = Uri.parse(url)
    // True for http and https URLs, so only web links can reach the Custom Tab branch.
    if (URLUtil.isNetworkUrl(url)) {
        if (customTab) {
            CustomTabsIntent.Builder()
                .build()
                .launchUrl(this, uri)
        } else {
            startActivity(
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = uri
                }
            )
        }
    } else if (url.isAppSchemeUrl()) {
        startActivity(
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = uri
            }
        )
    }
}
