/*
 * Maps a pager page index to its screen by comparing it against PlayerPagerType ordinals.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal object PagerPageLambda {

    @Composable
    internal fun PagerScope.renderPagerPage(page: Int) {
        // There is no else branch, so any other index renders an empty page.
        when (page) {
            PlayerPagerType.DETAIL.ordinal -> VideoDetailScreen()
            PlayerPagerType.COMMENT.ordinal -> CommentScreen()
        }
    }
}
