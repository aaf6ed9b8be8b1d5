package uri

import com.eygraber.uri.Uri

/**
 * Parses this string into a [Uri].
 */
fun String.parseUri(): Uri {
  // Gives the same result as Uri.parse and lets call sites chain on a String.
  return Uri.parse(this)
}
