/*
 * Wraps one anime and two callbacks as a click action that reports the selection first, then
 * dismisses.
 */
package cyc.feature.player.component

import app.data.domain.DanDanPlayAnime

class AnimeItemClickHandler(
    private val onAnimeSelected: (DanDanPlayAnime) -> Unit,
    private val anime: DanDanPlayAnime,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAnimeSelected(anime)
        onDismiss()
    }
}
