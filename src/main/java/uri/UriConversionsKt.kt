package uri

/**
 * Converts through the string form, so the Android URI carries exactly what toString produces.
 */
fun Uri2.toAndroidUri(): android.net.Uri = android.net.Uri.parse(toString())

/**
 * Try to create a [android.net.Uri] instance or returns null on failure.
 */
fun Uri2.toAndroidUriOrNull(): android.net.Uri? = runCatching { toAndroidUri() }.getOrNull()
