package uri

/**
 * Parses this string into a [Uri2].
 */
fun String.parseUri(): Uri2 {
  // Gives the same result as Uri2.parse and lets call sites chain on a String.
  return Uri2.parse(this)
}
