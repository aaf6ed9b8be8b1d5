/*
 * Names the secondary pages an anime view can show, with None meaning no page.
 */
package cyc.feature.player.component.anime

enum class AnimeSecondaryPage {
    None,
    FullDescription,
    EpisodeSelection,
    CacheEpisodeSelection
}
