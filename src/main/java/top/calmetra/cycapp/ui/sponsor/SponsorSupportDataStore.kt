/*
 * Declares a DataStore on Context, persisted under one file name, holding the saved sponsor
 * WebView URL and cookie.
 */
package top.calmetra.cycapp.ui.sponsor

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

val Context.sponsorSupportWebViewCookieDataStore: DataStore<SponsorSupportWebViewCookie> by dataStore(
    fileName = "sponsor_support_webview_cookie",
    serializer = SponsorSupportWebViewCookieSerializer
)
