/*
 * Two match kinds, Anime and Episode, visible only within this module.
 */
package cyc.feature.player.component

internal enum class DanmakuMatchType {
    Anime,
    Episode
}
