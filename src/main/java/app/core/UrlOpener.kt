/*
 * Opens a URL from the application context. openUrl sends http and https links to a Custom Tab
 * when an installed browser supports Custom Tabs, and sends everything else to a plain ACTION_VIEW
 * intent. A failed Custom Tabs launch falls back to that plain intent, and the returned Boolean
 * reports whether some launch call finished without throwing. Every launch goes through
 * AppContext.application, so that must be assigned first.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

object UrlOpener {
    fun hasCustomTabsBrowser(uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // MATCH_ALL lists every activity that can view the URI, not only the default handler, so
        // any installed browser is a candidate.
        val activities = AppContext.application.applicationContext
            .packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        val packageNames = activities.map { it.activityInfo.packageName }

        // Passing true ignores the default-browser preference; a non-null package means at least
        // one candidate exposes a Custom Tabs service.
        return CustomTabsClient
            .getPackageName(AppContext.application.applicationContext, packageNames, true) != null
    }
    fun openUrl(url: String) : Boolean {
        val uri = Uri.parse(url)

        // isNetworkUrl admits only http and https, so a link like mailto:someone or tel:123 skips
        // the browser query and goes straight to openWithIntent.
        return if (URLUtil.isNetworkUrl(url) && hasCustomTabsBrowser(uri)) {
            openWithCustomTabs(uri)
        } else {
            openWithIntent(uri)
        }
    }

    fun openWithCustomTabs(uri: Uri): Boolean {
        return try {
            // Build Custom Tabs intent
            val customTabsIntent = CustomTabsIntent.Builder()
                // Show the page title in the toolbar
                .setShowTitle(true)
                .build()

            // Launching from the application context requires a new task
            customTabsIntent.intent.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Launch the URL
            customTabsIntent.launchUrl(
                AppContext.application.applicationContext,
                uri
            )
            // True only means launchUrl returned without throwing; it says nothing about whether
            // the page loaded.
            true
        } catch (e: Exception) {
            // The fallback's Boolean becomes this method's result.
            Log.e("Platform", "Failed to open URL with Custom Tabs: $uri", e)
            // Fallback to regular intent if Custom Tabs fails
            openWithIntent(uri)
        }
    }

    /**
     * Opens URL using standard Android intent.
     */
    fun openWithIntent(uri: Uri) : Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // The flag is needed because startActivity runs on the application context, which
                // has no task of its own.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AppContext.application.applicationContext.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.e("Platform", "Failed to open URL: $uri", e)
            // No app handles this URI, for example an unknown scheme; returning false lets the
            // caller react.
            false
        } catch (e: Exception) {
            Log.e("Platform", "Unexpected error opening URL: $uri", e)
            false
        }
    }

}
