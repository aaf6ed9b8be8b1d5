package uri

import com.eygraber.uri.Uri

/**
 * Converts through the string form, so the Android URI carries exactly what toString produces.
 */
fun Uri.toAndroidUri(): android.net.Uri = android.net.Uri.parse(toString())

/**
 * Try to create a [android.net.Uri] instance or returns null on failure.
 */
fun Uri.toAndroidUriOrNull(): android.net.Uri? = runCatching { toAndroidUri() }.getOrNull()
