/*
 * Builds the danmaku match dialog for the player. It collects the danmaku player's match result as
 * a load state, maps it to a DanDanPlayMatchStatus, and shows a stats card with the total count
 * and the external and site shares. Below that is a source list whose switch turns third-party
 * danmaku on or off. The switch first calls setDanDanPlayEnabled on the player and then updates a
 * local flag, which danDanPlayMatchStore.observeEnabled also writes. The two change links open
 * separate DanmakuMatchEditDialog instances: choosing an anime in the first opens the second, and
 * choosing an episode there calls selectEpisode on the danmaku player.
 */
package cyc.feature.player.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import cyc.core.ui.AppIcons
import cyc.core.ui.LocalThemeColors
import cyc.core.ui.AppShapes
import cyc.core.ui.AppFontWeights
import app.icons2.cloud16
import app.icons2.getLocate
import composestate.MutableBooleanState
import cyc.core.ui.ThemeColors
import cyc.core.ui.Typography
import cyc.core.ui.component.Dialog
import cyc.core.ui.component.Icon
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.Text
import cyc.core.ui.component.Toggle
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.retained.rememberRetained
import app.core.ui.util.clickableFade
import cyc.data.danDanPlayMatchStore
import app.data.domain.AggregatedDanmaku
import app.data.domain.DanDanPlayAnime
import app.data.domain.DanDanPlayEpisode
import app.data.domain.DanDanPlayMatchStatus
import app.data.domain.VideoId
import cyc.feature.player.PlayerStore


import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import app.state.LoadState2 as LoadState
import app.state.dataOrNull

import composestate.mutableBooleanStateOf

/**
 * Hosts the main dialog and two edit dialogs, which are siblings. All dialog state is held here
 * and handed down as values and callbacks. visible is a lambda that is read while composing, so
 * changing its backing state recomposes the dialog.
 */
@Composable
fun DanmakuMatchDialog(
    visible: () -> Boolean,
    onDismissRequest: () -> Unit,
    playerStore: PlayerStore,
    videoId: VideoId,
    modifier: Modifier = Modifier,
) {
    val colors = LocalThemeColors.current
    val scope = rememberCoroutineScope()
    val matchResult by playerStore.danmakuPlayer.matchResult.collectAsState()
    val danmaku = matchResult.dataOrNull()
    // Maps the load state to one status. Loading and any state type not listed become Pending, and
    // Error becomes Failed. Success uses the status carried by the data, or NotMatched when the
    // data is null.
    val dialogStatus = when (matchResult) {
        is LoadState.Loading -> DanDanPlayMatchStatus.Pending
        is LoadState.Error -> DanDanPlayMatchStatus.Failed
        is LoadState.Success -> danmaku?.dandanPlayStatus ?: DanDanPlayMatchStatus.NotMatched
        else -> DanDanPlayMatchStatus.Pending
    }
    // Keyed on videoId, so opening another video resets the flag to true until the store reports a
    // saved value. The cast gives the by delegate a writable state.
    var isEnabled by rememberRetained(videoId) { mutableBooleanStateOf(true) } as MutableBooleanState

    // These retained states have no key, so they persist across video changes. episodeAnime is the
    // anime whose episodes the episode dialog lists, and selectedAnime is passed to both edit
    // dialogs as the current anime.
    var animeEditVisible by rememberRetained { mutableBooleanStateOf(false) } as MutableBooleanState
    var episodeEditVisible by rememberRetained { mutableBooleanStateOf(false) } as MutableBooleanState
    var episodeAnime by rememberRetained { mutableStateOf<DanDanPlayAnime?>(null) } as MutableState<DanDanPlayAnime?>
    var selectedAnime by rememberRetained { mutableStateOf<DanDanPlayAnime?>(null) } as MutableState<DanDanPlayAnime?>
    // Set only around the anime lookup that the episode link starts.
    var isSearching by rememberRetained { mutableBooleanStateOf(false) } as MutableBooleanState

    // Restarts whenever videoId changes. A null emission means no preference is stored, which
    // counts as enabled.
    LaunchedEffect(videoId){
        danDanPlayMatchStore.observeEnabled(videoId).collect {
            isEnabled = it ?: true
        }
    }

    Dialog(visible(), onDismissRequest, modifier, true, 42.dp) { _ ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .edgePadding(start = 16.dp, end = 20.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "载入弹幕数",
                color = colors.titleColor,
                modifier = Modifier.padding(bottom = 10.dp),
                style = Typography.captionSmall
            )
            DanmakuStatsCard(
                danmaku = danmaku,
                isEnabled = isEnabled,
                colors = colors
            )

            Text(
                text = "弹幕源",
                color = colors.titleColor,
                modifier = Modifier.padding(bottom = 4.dp, top = 20.dp),
                style = Typography.captionSmall
            )
            // While the switch is off, the status is forced to Disabled and no episode is passed,
            // whatever the match result, so the rows never show a stale match.
            DanmakuSourceList(
                danmaku = danmaku,
                checked = isEnabled,
                status = if (isEnabled) dialogStatus else DanDanPlayMatchStatus.Disabled,
                onCheckedChange = {
                    isEnabled = it
                },
                onAnimeClick = {
                    danmaku?.dandanPlayEpisode?.let {
                        // Looks up the anime only once. Later clicks reuse the cached
                        // selectedAnime, even if the matched episode has changed since then. The
                        // edit dialog opens at once and gets the anime when the lookup finishes.
                        if (selectedAnime == null) {
                            scope.launch {
                                selectedAnime = danDanPlayMatchStore.findAnime(it)
                            }
                        }
                    }
                    animeEditVisible = true
                },
                onEpisodeClick = {
                    danmaku?.dandanPlayEpisode?.let {
                        // Unlike the anime link, the episode dialog waits for findAnime, so it
                        // opens with both anime states already set to the found anime. With no
                        // matched episode it opens straight away and keeps the existing anime
                        // states.
                        isSearching = true
                        scope.launch {
                            val anime = danDanPlayMatchStore.findAnime(it)
                            episodeAnime = anime
                            selectedAnime = anime
                            isSearching = false
                            episodeEditVisible = true
                        }
                    } ?: run { episodeEditVisible = true }
                },
                colors = colors,
                player = playerStore,
                videoId = videoId,
                selectedEpisode = if (isEnabled) danmaku?.dandanPlayEpisode else null
            )
        }
    }

    // With no matched episode, animeId and episodeId fall back to 0. Choosing an anime sets both
    // anime states and opens the episode dialog. This callback does not clear animeEditVisible
    // itself.
    DanmakuMatchEditDialog(
        visible = { animeEditVisible },
        onDismissRequest = { animeEditVisible = false },
        type = DanmakuMatchType.Anime,
        animeId = danmaku?.dandanPlayEpisode?.animeId ?: 0,
        episodeId = danmaku?.dandanPlayEpisode?.episodeId ?: 0,
        selectedAnime = selectedAnime,
        currentAnime = selectedAnime,
        currentEpisode = danmaku?.dandanPlayEpisode,
        onAnimeSelected = {
            episodeAnime = it
            selectedAnime = it
            episodeEditVisible = true
        }
    )

    // Lists episodes for episodeAnime, which comes either from the episode lookup or from the
    // anime chosen in the first dialog.
    DanmakuMatchEditDialog(
        visible = { episodeEditVisible },
        onDismissRequest = { episodeEditVisible = false },
        type = DanmakuMatchType.Episode,
        animeId = danmaku?.dandanPlayEpisode?.animeId ?: 0,
        episodeId = danmaku?.dandanPlayEpisode?.episodeId ?: 0,
        selectedAnime = episodeAnime,
        currentAnime = selectedAnime,
        currentEpisode = danmaku?.dandanPlayEpisode,
        onEpisodeSelected = {
            scope.launch {
                // Runs in the composition's coroutine scope, so the call is cancelled if this
                // composable leaves composition before it returns.
                playerStore.danmakuPlayer.selectEpisode(videoId, it)
            }
        }
    )
}

/**
 * Shows the two source rows and, while checked is true, the match rows for anime and episode. The
 * rows' text is chosen from status and selectedEpisode.
 */
@Composable
private fun DanmakuSourceList(
    danmaku: AggregatedDanmaku?,
    checked: Boolean,
    status: DanDanPlayMatchStatus,
    onCheckedChange: (Boolean) -> Unit,
    onAnimeClick: () -> Unit,
    onEpisodeClick: () -> Unit,
    colors: ThemeColors,
    player: PlayerStore,
    videoId: VideoId,
    selectedEpisode: DanDanPlayEpisode?,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    // The site count is always shown. The third-party count falls back to 0 when the switch is
    // off: for example, checked false with 500 items gives takeIf null, so 0 is shown.
    val idcCount = danmaku?.serverTotalCount ?: 0
    val dandanCount = danmaku?.dandanPlayItems?.size?.takeIf { checked } ?: 0
    // A Matched status with no episode yet still shows the pending text, so the row is never left
    // blank.
    val anime = when(status) {
        DanDanPlayMatchStatus.Disabled -> "未启用外部弹幕"
        DanDanPlayMatchStatus.Pending -> "正在匹配…"
        DanDanPlayMatchStatus.Matched -> selectedEpisode?.animeTitle ?: "正在匹配…"
        DanDanPlayMatchStatus.NotMatched -> "未匹配到番剧"
        DanDanPlayMatchStatus.Failed -> "加载失败"
    }
    val episode = when(status) {
        DanDanPlayMatchStatus.Disabled -> "未启用外部弹幕"
        DanDanPlayMatchStatus.Pending -> "正在匹配…"
        DanDanPlayMatchStatus.Matched -> selectedEpisode?.episodeTitle ?: "正在匹配…"
        DanDanPlayMatchStatus.NotMatched -> "未匹配到集数"
        DanDanPlayMatchStatus.Failed -> "加载失败"
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This row gets no onCheckedChange, so it shows no switch and only its formatted count.
        DanmakuSourceItem(
            icon = AppIcons.disabled.cloud16,
            tint = Color(0xFFA0A0A0),
            title = "次元城弹幕",
            subtitle = idcCount.format(),
            colors = colors,
        )
        DanmakuSourceItem(
            icon = AppIcons.disabled.getLocate,
            tint = colors.accentColor,
            title = "第三方聚合弹幕",
            subtitle = dandanCount.format(),
            checked = checked,
            colors = colors,
            onCheckedChange = {
                scope.launch {
                    // The player setting is written first and the local flag is flipped only after
                    // that suspend call returns. If the call throws, onCheckedChange is never
                    // reached and the switch keeps its old state.
                    player.danmakuPlayer.setDanDanPlayEnabled(videoId, it)
                    onCheckedChange(it)
                }
            }
        )
        // Animates on checked only. Showing the rows expands them from the top over 280 ms with a
        // 200 ms fade-in. Hiding them shrinks them toward the top over 220 ms with a 140 ms
        // fade-out. The z-index of 0 and the null size transform leave the size change to the
        // expand and shrink animations.
        AnimatedContent(
            targetState = checked,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = {
                val enter = expandVertically(
                    tween(280, easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)),
                    expandFrom = Alignment.Top
                ) + fadeIn(tween(200, easing = LinearOutSlowInEasing))
                val exit = shrinkVertically(
                    tween(220, easing = CubicBezierEasing(0.4f, 0f, 1f, 1f)),
                    shrinkTowards = Alignment.Top
                ) + fadeOut(tween(140, easing = FastOutLinearInEasing))
                ContentTransform(enter, exit, 0f, null)
            }
        ) {
            // The false branch draws nothing, so the exit shrink collapses the block to zero
            // height.
            if(it) {
                Column(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 4.dp)
                        .fillMaxWidth()
                        .background(colors.backgroundColor, AppShapes.radius11)
                        .padding(vertical = 7.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    MatchInfoRow(
                        label = "匹配番剧",
                        value = anime,
                        onClick = onAnimeClick,
                        colors = colors
                    )
                    MatchInfoRow(
                        label = "匹配集数",
                        value = episode,
                        onClick = onEpisodeClick,
                        colors = colors
                    )
                }
            }
        }
    }
}

/**
 * A 34 dp row with the label on the left and, on the right, the value followed by a change link
 * that calls onClick.
 */
@Composable
private fun MatchInfoRow(
    label: String,
    value: String,
    onClick: () -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(34.dp)
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            color = colors.subtitleColor,
            style = Typography.overlineMedium
        )
        RowGap(12.dp)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Kept to one line, with basicMarquee scrolling a title that is too long for the space
            // left.
            Text(
                text = value,
                maxLines = 1,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .weight(1f)
                    .basicMarquee(),
                color = colors.textPrimary,
                style = Typography.overlineMedium
            )
            Text(
                text = "修改",
                color = colors.accentColor,
                modifier = Modifier.clickableFade(onClick = onClick),
                fontSize = 11.sp
            )
        }
    }
}

/**
 * Shows the total count, a bar filled in proportion to the external share, and a percentage legend
 * for each source. External items count only when isEnabled is true.
 */
@Composable
private fun DanmakuStatsCard(
    danmaku: AggregatedDanmaku?,
    isEnabled: Boolean,
    colors: ThemeColors,
    modifier: Modifier = Modifier
) {
    val idcCount = danmaku?.serverTotalCount ?: 0
    val dandanCount = danmaku?.dandanPlayItems?.size?.takeIf { isEnabled } ?: 0
    // Example: 300 site items and 100 external items give a total of 400, 25% and 75%, and
    // progress 0.25. Each percentage is rounded on its own, so 1 and 7 give 13% and 88%.
    val totalCount = (idcCount + dandanCount)
    val dandanPercent = calculatePercent(dandanCount, totalCount)
    val idcPercent = calculatePercent(idcCount, totalCount)
    val progress = if (totalCount > 0) dandanCount.toFloat() / totalCount else 0f
    // Moves the fill width smoothly over 420 ms whenever the share changes, for example when the
    // switch is flipped.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 420,
            easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
        )
    )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surfaceVariant, AppShapes.radius11)
            .edgePadding(start = 14.dp, end = 19.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            modifier = Modifier.padding(bottom = 14.dp)
        ) {
            // Both texts align by baseline, so the large count and the small unit sit on one line.
            Text(
                text = totalCount.format(),
                color = colors.textPrimary,
                fontSize = 24.sp,
                letterSpacing = 0.01.em,
                lineHeight = 19.sp,
                fontWeight = AppFontWeights.semiBold,
                modifier = Modifier.alignByBaseline()
            )
            Text(
                text = "条",
                color = colors.subtitleColor,
                style = Typography.overlineMedium,
                modifier = Modifier.alignByBaseline()
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(5.dp)
                .background(colors.indicatorTrack, AppShapes.pillShape)
        ) {
            // The fill is skipped at zero, so no pill is drawn over the track. coerceIn keeps the
            // width fraction within 0 to 1.
            if (animatedProgress > 0f) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(animatedProgress.coerceIn(0f, 1f))
                        .background(colors.accentColor, AppShapes.pillShape)
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(top = 10.dp),
        ) {
            // The legend dot for external items uses the same accent colour as the bar fill.
            Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(8.dp).background(colors.accentColor, CircleShape))
                Text(
                    text = "外部 $dandanPercent%",
                    color = colors.subtitleColor,
                    style = Typography.textXSmall
                )
            }
            // The legend dot for site items uses the track colour, with a thin border so it stays
            // visible against the card.
            Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(8.dp)
                    .background(colors.indicatorTrack, CircleShape)
                    .border(0.1.dp, colors.borderColor, CircleShape))
                Text(
                    text = "本站 $idcPercent%",
                    color = colors.subtitleColor,
                    style = Typography.textXSmall
                )
            }
        }
    }
}

/**
 * A 42 dp row with the icon, the title, a stretch gap and then the subtitle. A switch is inserted
 * before the subtitle only when onCheckedChange is given, and checked is read only in that case.
 */
@Composable
private fun DanmakuSourceItem(icon: ImageVector, tint: Color, title: String, subtitle: String, colors: ThemeColors, modifier: Modifier = Modifier, checked: Boolean = false, onCheckedChange: ((Boolean) -> Unit)? = null) {
    Row(
        modifier = modifier.fillMaxWidth().height(42.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            modifier = Modifier.size(16.dp),
            tint = tint
        )
        RowGap(10.dp)
        Text(
            title,
            color = colors.labelColor,
            style = Typography.titleSmall
        )
        RowGapStretch()
        if(onCheckedChange != null) {
            Toggle(checked, onCheckedChange)
            Spacer(Modifier.width(9.dp))
        }
        Text(
            text = subtitle,
            color = colors.subtitleColor,
            fontSize = 14.sp,
            letterSpacing = 0.01.em,
        )
    }
}

/**
 * Returns a whole-number percentage rounded half up: 1 of 8 gives 12.5, which rounds to 13. A
 * total of zero returns 0 instead of dividing by zero.
 */
private fun calculatePercent(subCount: Int, totalCount: Int) = if (totalCount > 0) ((subCount.toFloat() / totalCount) * 100).roundToInt() else 0

// Groups the digits in threes separated by commas, e.g. 12345 -> "12,345".
private fun Int.format(): String = toString().reversed().chunked(3).joinToString(",").reversed()
