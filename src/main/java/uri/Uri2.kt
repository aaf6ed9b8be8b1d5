package uri

import impl.HierarchicalUri
import impl.StringUri
import parts.Part
import parts.PathPart

interface Uri2 : Comparable<Uri2> {
  val scheme: String?

  /**
   * An opaque URI follows the structure: `scheme:ssp#fragment`
   *
   * @return true if this URI is opaque
   */
  val isOpaque: Boolean
    get() = !isHierarchical

  /**
   * A hierarchical URI comprises of scheme, userinfo, host, port, path, and query.
   *
   *
   * They follow the structure: `<scheme>://<userinfo>@<host>:<port>/<path> ?<query>`.
   *
   */
  val isHierarchical: Boolean

  val pathSegments: List<String>

  /**
   * The encoded query component, or `null` if there is none.
   */
  val encodedQuery: String?

  /**
   * Searches the query string for the first value with the given key.
   *
   * @param key which will be encoded
   * @throws UnsupportedOperationException if the URI is opaque
   * @return the decoded value or `null` if no parameter is found
   */
  fun getQueryParameter(key: String): String? {
    // A missing query returns null before the opaque check, so an opaque URI with no query does
    // not throw.
    val query: String = encodedQuery ?: return null
    if (isOpaque) throw UnsupportedOperationException("This isn't a hierarchical URI.")
    // The query is kept encoded, so the key is encoded to compare like with like.
    val encodedKey: String = UriCodec.encode(key, null)
    val queryLength: Int = query.length
    var start = 0
    while (true) {
      val nextAmpersand: Int = query.indexOf('&', start)
      val end = if (nextAmpersand != -1) nextAmpersand else queryLength
      var separator: Int = query.indexOf('=', start)
      // An '=' after the next '&' belongs to a later parameter, so this one has no value.
      if (separator > end || separator == -1) separator = end
      // The whole key must match exactly and case-sensitively, so "ab" does not match "abc=1".
      if (separator - start == encodedKey.length && query.regionMatches(
          start,
          encodedKey,
          0,
          encodedKey.length,
          false,
        )
      ) {
        // A key with no '=' yields "", not null: in "a&b=2", key "a" gives "".
        if (separator == end) return ""
        val encodedValue: String = query.substring(separator + 1, end)
        return UriCodec.decode(encodedValue, plusIsSpace = true, convertPercent = false)
      }
      if (nextAmpersand == -1) return null
      start = nextAmpersand + 1
    }
  }

  /** Default comparator. */
  override operator fun compareTo(other: Uri2): Int = toString().compareTo(other.toString())

  companion object {
    val EMPTY: Uri2 = Part.run {
      HierarchicalUri(null, NULL, PathPart.EMPTY, NULL, NULL)
    }

    /** Parse a string into a [Uri2] object. */
    fun parse(uriString: String): Uri2 = StringUri(uriString)
  }
}
