/*
 * Three fixed enum keys with no data or behaviour attached.
 */
package cyc.feature.home.main

internal enum class MainItemKey {
    AdBanner,
    ContinueWatching,
    BottomSpacer,
}
