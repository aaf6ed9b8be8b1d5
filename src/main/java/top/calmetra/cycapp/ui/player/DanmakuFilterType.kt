/*
 * Lists the danmaku kinds a user can shield, each with a key, a display title and an icon function
 * that returns the checked or unchecked drawable.
 */
package top.calmetra.cycapp.ui.player

import top.calmetra.cycapp.R

enum class DanmakuFilterType(
    val key: String,
    val title: String,
    val icon: (Boolean) -> Int,
    val filterType: Int? = null,
) {
    Top(
        "top",
        "顶部",
        { checked -> if (checked) R.drawable.ic_danmaku_shield_toped else R.drawable.ic_danmaku_shield_top },
        filterType = 5
    ),
    Move(
        "move",
        "滚动",
        { checked -> if (checked) R.drawable.ic_danmaku_shield_moved else R.drawable.ic_danmaku_shield_move },
        filterType = 1
    ),
    Bottom(
        "bottom",
        "底部",
        { checked -> if (checked) R.drawable.ic_danmaku_shield_bottomed else R.drawable.ic_danmaku_shield_bottom },
        filterType = 4
    ),
    /**
     * Color passes no filterType, so it keeps the null default, unlike the other three entries,
     * which carry 5, 1 and 4.
     */
    Color(
        "color",
        "彩色",
        { checked -> if (checked) R.drawable.ic_danmaku_shield_colored else R.drawable.ic_danmaku_shield_color },
    );
}
