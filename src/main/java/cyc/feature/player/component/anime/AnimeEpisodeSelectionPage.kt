/*
 * Renders the episode picker page: a header whose action flips the display order, the detail's
 * remarks text, and a grid of episode names. A local isReversed flag drives both the displayed
 * list and the mapping between grid slots and indices into the given episodes list. As a result,
 * the highlight and the click callback refer to original indices in either order.
 */
package cyc.feature.player.component.anime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.data.domain.Episode
import app.data.domain.VideoDetail

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import cyc.feature.player.component.SecondaryPageHeader
import cyc.feature.player.component.EpisodeSelectionGrid

/**
 * 番剧集数选择页面
 *
 * @param episodes 选集列表
 * @param currentEpisodeIndex 当前集索引
 * @param onEpisodeSelect 选集回调
 * @param videoDetail 番剧详情（用于话数等展示）
 * @param onBack 返回回调
 * @param modifier 修饰符
 */
@Composable
fun AnimeEpisodeSelectionPage(
    episodes: List<Episode>,
    currentEpisodeIndex: Int,
    onEpisodeSelect: (episodeIndex: Int) -> Unit,
    videoDetail: VideoDetail,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalColorScheme.current
    // Starts true, and true here shows the list in the order given, while false shows it mirrored.
    // The header's filled state and the grid's isAscending flag both read this value.
    var isReversed by remember { mutableStateOf(true) }

    // 根据顺序切换重新计算显示列表
    val displayedEpisodes = remember(isReversed, episodes) {
        // Recomputed only when the flag or the list instance changes, so the reversed copy is not
        // rebuilt on every recomposition.
        if (isReversed) episodes else episodes.reversed()
    }

    // 根据视觉顺序计算高亮索引
    val highlightIndex = remember(currentEpisodeIndex, isReversed, episodes.size) {
        // Keyed on the size rather than the list, since only the size enters the mirror formula.
        // In the given order the index passes through unchecked; in mirrored order an out-of-range
        // current index yields -1.
        if (isReversed) {
            // 正序：高亮索引与 currentEpisodeIndex 相同
            currentEpisodeIndex
        } else {
            // 逆序：高亮索引应该是 episodes.size - 1 - currentEpisodeIndex
            if (currentEpisodeIndex < 0 || currentEpisodeIndex >= episodes.size) {
                -1
            } else {
                // With 10 episodes and current index 2, the highlight lands on grid slot 10 - 1 -
                // 2 = 7.
                episodes.size - 1 - currentEpisodeIndex
            }
        }
    }

    // The grid receives only episode names, so which episode was picked travels back solely
    // through the index mapping in onSelect.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题栏
        SecondaryPageHeader(
            title = "播放集数",
            onClose = onBack,
            showAction = true,
            actionFilled = !isReversed,
            onAction = { isReversed = !isReversed }
        )

        // 话数信息
        Text(
            text = videoDetail.remarks,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            color = colors.textPrimary,
            style = TypographyHolder.bodyMedium
        )


        // 网格布局展示剧集
        EpisodeSelectionGrid(
            episodes = displayedEpisodes.map { it.name },
            modifier = Modifier.fillMaxWidth(),
            selectedIndex = highlightIndex,
            isAscending = isReversed,
            onSelect = { clickedIndex, _ ->
                // 根据排序状态和displayedEpisodes索引计算实际的episodes索引
                val actualIndex = if (isReversed) {
                    clickedIndex
                } else {
                    // Undoes the mirroring used for the highlight: with 10 episodes, clicking slot
                    // 7 reports 10 - 1 - 7 = 2, an index into the original episodes list.
                    episodes.size - 1 - clickedIndex
                }
                onEpisodeSelect(actualIndex)
            },
            unselectedTextColor = colors.textSecondary,
            unselectedBorderColor = colors.border,
            unselectedBackgroundColor = colors.surface,
            selectedTextColor = colors.accent,
            selectedBorderColor = colors.accent,
            selectedBackgroundColor = colors.background,
            contentPadding = PaddingValues(horizontal = 20.dp)
        )
    }
}
