/*
 * Names the player pager's pages, each tied to its title string resource.
 */
package top.calmetra.cycapp.ui.player

import androidx.annotation.StringRes
import top.calmetra.cycapp.R

private enum class PlayerPagerType(
    @StringRes
    val pageName: Int,
) {
    DETAIL(pageName = R.string.title_info),
    COMMENT(pageName = R.string.title_comment),
}
