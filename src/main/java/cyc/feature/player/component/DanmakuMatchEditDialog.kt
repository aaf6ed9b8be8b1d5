/*
 * Shows a dialog for changing which anime or which episode the danmaku are matched to, picked by
 * DanmakuMatchType. Text typed into the search field drives a keyed effect: for anime it calls
 * DanmakuApi after a 500 ms pause, and for episodes it filters the episodes of selectedAnime
 * locally. The results list, the searching flag and the selected ids are retained state that both
 * the effect and the LazyColumn read. A separate effect copies the current match id into the
 * selection each time the dialog becomes visible. Tapping a row reports the pick through
 * onAnimeSelected or onEpisodeSelected and then closes the dialog.
 */
package cyc.feature.player.component

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons2.check18
import app.icons.getSearchIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.clickable
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Dialog
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextInput
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.retained.rememberRetained
import cyc.data.api.DanmakuApi
import app.data.domain.DanDanPlayAnime
import app.data.domain.DanDanPlayEpisode
import kotlinx.coroutines.delay

/**
 * 弹幕匹配编辑弹窗
 *
 * @param visible 弹窗可见性
 * @param onDismissRequest 关闭弹窗回调
 * @param type 匹配类型（番剧/剧集）
 * @param animeId 未使用
 * @param episodeId 未使用
 * @param selectedAnime 已选番剧（用于剧集匹配时过滤）
 * @param currentAnime 当前匹配的番剧
 * @param currentEpisode 当前匹配的剧集
 * @param onAnimeSelected 选择番剧回调
 * @param onEpisodeSelected 选择剧集回调
 * @param modifier Modifier
 */
@Composable
internal fun DanmakuMatchEditDialog(
    visible: () -> Boolean,
    onDismissRequest: () -> Unit,
    type: DanmakuMatchType,
    animeId: Int,
    episodeId: Int,
    selectedAnime: DanDanPlayAnime? = null,
    currentAnime: DanDanPlayAnime? = null,
    currentEpisode: DanDanPlayEpisode? = null,
    onAnimeSelected: (DanDanPlayAnime) -> Unit = {},
    onEpisodeSelected: (DanDanPlayEpisode) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The palette is read once here and passed down to every helper as a parameter, so the helpers
    // never read the composition local themselves.
    val colors = LocalColorScheme.current
    val searchQueryState = rememberTextFieldState()
    // For anime, holds the API results. For episodes, it is either empty or holds exactly one copy
    // of selectedAnime whose episodes were narrowed by the query.
    var searchResults by rememberRetained { mutableStateOf<List<DanDanPlayAnime>>(emptyList()) } as MutableState<List<DanDanPlayAnime>>
    // Set to true before the debounce delay, so the searching hint appears from the first
    // keystroke, not only while a request is running.
    var isSearching by rememberRetained { mutableStateOf(false) } as MutableState<Boolean>
    // 使用 ID 管理选择状态
    var selectedAnimeId by rememberRetained { mutableStateOf<Int?>(null) } as MutableState<Int?>
    // Rows compare against these ids, not against the objects, so a row still shows as selected
    // when the same anime or episode comes back as a new instance from a new search.
    var selectedEpisodeId by rememberRetained { mutableStateOf<Int?>(null) } as MutableState<Int?>

    // 同步选中状态
    LaunchedEffect(visible()) {
        // Keyed on the visibility value, so this runs each time the dialog opens or closes. Only
        // the id for the active type is written, and only when the dialog is opening. A null
        // current match clears the highlight.
        if (visible()) {
            when (type) {
                DanmakuMatchType.Anime -> selectedAnimeId = currentAnime?.animeId
                DanmakuMatchType.Episode -> selectedEpisodeId = currentEpisode?.episodeId
            }
        }
    }

    // 搜索逻辑（带防抖）
    LaunchedEffect(searchQueryState.text) {
        // Each text change cancels the running effect and starts a new one, including one that is
        // still waiting in delay. If "ab" follows "a" within 500 ms, only "ab" is searched.
        val query = searchQueryState.text.toString()
        // Clearing the field resets the results at once, with no delay, so the list goes back to
        // its idle state.
        if (query.isEmpty()) {
            searchResults = emptyList()
            isSearching = false
            return@LaunchedEffect
        }

        isSearching = true
        delay(500) // 防抖

        when (type) {
            DanmakuMatchType.Anime -> {
                // Any failure is turned into an empty result, so the user sees the no-results hint
                // and no error text.
                DanmakuApi.searchDanDanPlayAnime(query)
                    .onSuccess {
                        searchResults = it
                        isSearching = false
                    }.onFailure {
                        searchResults = emptyList()
                        isSearching = false
                    }
            }
            DanmakuMatchType.Episode -> {
                // Copied into a local so the null check and the copy below both use the same
                // value.
                val anime = selectedAnime
                if (anime != null) {
                    // Matching is a case-insensitive prefix match on the title: "ep" matches
                    // "Episode 3" but not "Special Ep". Elements that are not DanDanPlayEpisode
                    // are dropped.
                    val filtered = anime.episodes.filterIsInstance<DanDanPlayEpisode>().filter {
                        it.episodeTitle.startsWith(query, ignoreCase = true)
                    }
                    // Even when nothing matches, this stores one anime with an empty episode list.
                    // The results are therefore non-empty, and the list builder below shows the
                    // no-results hint because the query is non-empty.
                    searchResults = listOf(anime.copy(episodes = filtered))
                } else {
                    // With no anime chosen there is nothing to filter, so any non-empty query ends
                    // in the no-results hint.
                    searchResults = emptyList()
                }
                isSearching = false
            }
        }
    }

    // The content lambda ignores its parameter, and the column below supplies its own side and
    // bottom padding.
    cyc.core.ui.component.Dialog(
        visible(),
        onDismissRequest,
        modifier,
        true,
        20.dp,
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .edgePadding(horizontal = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // 标题区域
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onDismissRequest)
                    .padding(top = 16.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 前缀图标，尺寸 14dp，颜色与文本一致
                IconFromVector(
                    imageVector = Icons.Outlined.Edit,
                    modifier = Modifier.size(14.dp),
                    tint = colors.textPrimary,
                )
                // Keeps a 4 dp gap between the 14 dp edit icon and the title.
                Spacer(modifier = Modifier.width(4.dp))

                // The whole title row is clickable and calls onDismissRequest, so tapping the
                // header closes the dialog.
                Text(
                    text = when (type) {
                        DanmakuMatchType.Anime -> "修改匹配番剧"
                        DanmakuMatchType.Episode -> "修改匹配剧集"
                    },
                    color = colors.textPrimary,
                    style = TypographyHolder.typography.captionSmall,
                )
            }

            // 搜索框
            SearchInputField(
                state = searchQueryState,
                placeholder = "输入要匹配的名称",
                colors = colors,
            )

            // Separates the search field from the results list.
            Spacer(modifier = Modifier.height(14.dp))

            // 搜索结果列表
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // Each branch emits exactly one kind of content: the searching hint, the empty
                // hint, or the rows. The order of the checks means the searching hint wins over
                // stale results.
                when (type) {
                    DanmakuMatchType.Anime -> {
                        when {
                            isSearching -> item {
                                SearchingHint(colors = colors)
                            }
                            // With an empty query, the results are empty and the hint asks for a
                            // name. With a non-empty query, it reports that nothing was found.
                            searchResults.isEmpty() -> item {
                                EmptySearchHint(query = searchQueryState.text.toString(), colors = colors)
                            }
                            else -> items(
                                items = searchResults,
                                key = { it.animeId },
                            ) { anime ->
                                AnimeSelectionItem(
                                    anime = anime,
                                    isSelected = anime.animeId == selectedAnimeId,
                                    onClick = {
                                        onAnimeSelected(anime)
                                        onDismissRequest()
                                    },
                                    colors = colors,
                                )
                            }
                        }
                    }
                    DanmakuMatchType.Episode -> {
                        // An empty query leaves the results empty, so the full episode list of
                        // selectedAnime is shown before anything is typed.
                        val episodeList = if (searchResults.isNotEmpty()) {
                            searchResults.firstOrNull()?.episodes?.filterIsInstance<DanDanPlayEpisode>() ?: emptyList()
                        } else {
                            selectedAnime?.episodes?.filterIsInstance<DanDanPlayEpisode>() ?: emptyList()
                        }

                        when {
                            isSearching -> item {
                                SearchingHint(colors = colors)
                            }
                            // An empty list with an empty query falls through to the rows branch
                            // and renders nothing, so the empty hint appears only for a query that
                            // matched nothing.
                            episodeList.isEmpty() && searchQueryState.text.isNotEmpty() -> item {
                                EmptySearchHint(query = searchQueryState.text.toString(), colors = colors)
                            }
                            else -> itemsIndexed(
                                items = episodeList,
                                key = { _, ep -> ep.episodeId },
                            ) { _, episode ->
                                EpisodeSelectionItem(
                                    episode = episode,
                                    isSelected = episode.episodeId == selectedEpisodeId,
                                    onClick = {
                                        onEpisodeSelected(episode)
                                        onDismissRequest()
                                    },
                                    colors = colors,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 搜索中提示
 */
@Composable
private fun SearchingHint(
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    // A full-width box with 32 dp of vertical padding holds the centered text, so it takes up
    // about the same height as the empty hint that replaces it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The text does not depend on the match type, and the same hint shows during both the
        // debounce wait and the request.
        Text(
            text = "搜索中…",
            color = colors.textPrimary,
            style = TypographyHolder.typography.captionSmall,
        )
    }
}

/**
 * 空状态提示
 */
@Composable
private fun EmptySearchHint(
    query: String,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    // Uses the same layout as SearchingHint, so switching between the two hints keeps the list
    // height steady.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The empty-query wording asks for an anime name even in episode mode. With no
        // selectedAnime and no query, though, this hint is never reached in episode mode.
        Text(
            text = if (query.isEmpty()) "请输入番剧名称搜索" else "无结果，请尝试使用关键词",
            color = colors.textPrimary,
            style = TypographyHolder.typography.captionSmall,
        )
    }
}

/**
 * 搜索输入框
 */
@Composable
private fun SearchInputField(
    state: TextFieldState,
    placeholder: String,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    // A 36 dp rounded bar in the surfaceVariant color. The horizontal padding is applied after the
    // background, so the icon and text sit inside the colored area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(
                color = colors.surfaceVariant,
                shape = ShapeTokensHolder.shapeTokens.radius8,
            )
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The search icon is taken from the primary component tokens and tinted with the theme
        // icon color.
        IconFromVector(
            imageVector = ComponentTokenHolder.componentTokens.primary.getSearchIcon,
            modifier = Modifier.size(16.dp),
            tint = colors.iconTint,
        )
        // The weight lets the input fill whatever width is left after the 16 dp icon and the 4 dp
        // gap. It edits the state owned by the dialog, which the search effect watches.
        cyc.core.ui.component.TextInput(
            state = state,
            modifier = Modifier.weight(1f),
            textStyle = TypographyHolder.typography.bodyMedium.copy(
                color = colors.textSecondary,
            ),
            placeholder = placeholder,
        )
    }
}

/**
 * 番剧选择项
 */
@Composable
internal fun AnimeSelectionItem(
    anime: DanDanPlayAnime,
    isSelected: Boolean,
    onClick: () -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    // 使用 Crossfade 切换选中状态
    Crossfade(targetState = isSelected) { selected ->
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = if (selected) colors.surfaceVariant else colors.background,
                    shape = ShapeTokensHolder.shapeTokens.radius10,
                )
                .clickable(
                    onClick = onClick,
                )
                .padding(
                    horizontal = 14.dp,
                    vertical = 10.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The weight keeps the text column from pushing the check icon off the row when the
            // title is long.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The selected row shows its title in the accent color, and unselected rows use
                // the secondary text color.
                Text(
                    text = anime.animeTitle,
                    color = if (selected) colors.accentColor else colors.textSecondary,
                    style = TypographyHolder.typography.headlineSmall,
                )
                // Shows the type and the episode count, such as "<type> · 12 集" for an anime whose
                // episode list holds 12 entries.
                Text(
                    text = "${anime.typeDescription} · ${anime.episodes.size} 集",
                    color = colors.textPrimary,
                    style = TypographyHolder.typography.captionSmall,
                )
            }

            // The check icon appears only on the selected row. Unselected rows keep the width for
            // the text.
            if (selected) {
                IconFromVector(
                    imageVector = ComponentTokenHolder.componentTokens.disabled.check18,
                    modifier = Modifier.size(18.dp),
                    tint = colors.accentColor,
                )
            }
        }
    }
}

/**
 * 剧集选择项
 */
@Composable
internal fun EpisodeSelectionItem(
    episode: DanDanPlayEpisode,
    isSelected: Boolean,
    onClick: () -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    // 使用 Crossfade 切换选中状态
    Crossfade(targetState = isSelected) { selected ->
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = if (selected) colors.surfaceVariant else colors.background,
                    shape = ShapeTokensHolder.shapeTokens.radius10,
                )
                .clickable(
                    onClick = onClick,
                )
                .padding(
                    horizontal = 14.dp,
                    vertical = 10.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The title takes all the width the check icon does not use, so long titles wrap
            // instead of overlapping the icon.
            Text(
                text = episode.episodeTitle,
                color = if (selected) colors.accentColor else colors.textSecondary,
                style = TypographyHolder.typography.headlineSmall,
                modifier = Modifier.weight(1f),
            )

            // Same rule as the anime row: the 18 dp accent-colored check marks only the episode
            // whose id equals selectedEpisodeId.
            if (selected) {
                IconFromVector(
                    imageVector = ComponentTokenHolder.componentTokens.disabled.check18,
                    modifier = Modifier.size(18.dp),
                    tint = colors.accentColor,
                )
            }
        }
    }
}
