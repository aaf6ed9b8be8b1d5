package uri

/** The app's URI type is uri-kmp's; Uri2.kt holds a partial copy of it, left out of the build. */
typealias Uri2 = com.eygraber.uri.Uri
