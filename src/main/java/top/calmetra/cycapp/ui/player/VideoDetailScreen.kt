/*
 * Builds the scrolling detail panel under the video player as a three-column grid. Full-width rows
 * hold the title block, an optional cast row and the recommendation header, followed by
 * recommendation tiles. Each composable reads the same PlayerScreenVM from ViewModelLocal and its
 * Orbit state through collectAsState, so it recomposes when that state changes. Taps never edit
 * state directly: they post PlayerAction side effects through postSideEffectNotSuspend, or call
 * view-model methods such as selectIndex and loadPreferVideo. The grid's scroll state is held by
 * the view model rather than remembered here.
 */
package top.calmetra.cycapp.ui.player

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.orbitmvi.orbit.compose.collectAsState
import theme2.getCurrentAppearance
import theme2.getCurrentThemeColor
import top.calmetra.cycapp.ViewModelLocal
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AdvertView
import top.calmetra.cycapp.ui.common.ErrorLayout
import top.calmetra.cycapp.ui.common.ShimmerAnimatable
import top.calmetra.cycapp.ui.common.ShimmerVideoViewItem
import top.calmetra.cycapp.ui.common.videoViewItem
import top.calmetra.cycapp.ui.common.px2dp
import top.calmetra.cycapp.ui.player.ui.SelectableEpisodeItem
import top.calmetra.model.UIVideoUrl
import top.calmetra.model.VideoCollectionType

@Composable
fun VideoDetailPage() {
    // The cast throws ClassCastException unless the view model provided through ViewModelLocal is
    // a PlayerScreenVM, and every composable below makes the same cast.
    val vm = ViewModelLocal.getLocalViewModel().current as PlayerScreenVM
    val state by vm.collectAsState()
    val prefer = state.preferVideoState
    val scrollState = vm.videoDetailScrollState
    val layoutParams = vm.playerState.showExtraItem
    // One instance is handed to every placeholder tile while recommendations load.
    val shimmerAnimatable = ShimmerAnimatable()
    // Ordinary items fill one of three columns with 16dp gaps, and rows meant to stretch across
    // the panel pass GridItemSpan(3).
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .animateContentSize(),
        state = scrollState,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item(span = { GridItemSpan(3) }) {
            TopLayout()
        }
        // When showExtraItem is true, the cast row sits between the title block and the
        // recommendation header; otherwise the header follows the title block directly.
        if (layoutParams) {
            item(span = { GridItemSpan(3) }) {
                Cast()
            }
        }
        item(span = { GridItemSpan(3) }) {
            PreferHeader(prefer)
        }
        // Loading shows six shimmer tiles, which are two rows of three. Success shows one tile per
        // element. Error and any other state add no tiles, because PreferHeader renders the error
        // view itself.
        when (prefer) {
            is PreferVideoState.Loading -> {
                items(6) {
                    ShimmerVideoViewItem(shimmerAnimatable)
                }
            }

            is PreferVideoState.Success -> {
                // Items are addressed by position with no key, so tiles are matched to data purely
                // by index.
                items(prefer.data.size) { index ->
                    val model = prefer.data[index]
                    videoViewItem(
                        title = model.name,
                        uri = model.imageUri,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // The tile only announces the chosen id and name; actually switching the
                        // video is left to whoever collects the side effect.
                        vm.postSideEffectNotSuspend(
                            PlayerAction.SwitchVideoFromRecommend(
                                videoId = model.vodId,
                                title = model.name
                            )
                        )
                    }
                }
            }

            else -> {}
        }
        // BottomSpacer is always the last full-width row, whatever the recommendation state.
        item(span = { GridItemSpan(3) }) {
            BottomSpacer()
        }
    }
}

/**
 * Runs inside with(vm) so view-model members such as postSideEffectNotSuspend can be called
 * unqualified.
 */
@Composable
fun TopLayout() = with(ViewModelLocal.getLocalViewModel().current as PlayerScreenVM) {
    val state by this.collectAsState()
    val detail = state.info
    // Until the detail info arrives, the title falls back to state.title2.
    val title = detail?.title ?: state.title2
    // Recomputed only when the detail object changes. A non-empty weekday wins and is wrapped as
    // an update-day line. Otherwise area and className are joined by a space, so area "" with
    // className "动画" yields " 动画". When both are blank, a placeholder is shown. A null detail
    // gives null, and the subtitle text is skipped.
    val subTitle = remember(detail) {
        detail?.run {
            if (weekday.isEmpty()) {
                if (area.isBlank() && className.isBlank()) "暂无详情内容"
                else "$area $className"
            } else {
                "每${weekday}更新"
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // IntrinsicSize.Max sizes this box to the title's natural width plus the 40dp end
                // padding, while the weighted parent keeps room for the intro button on the right.
                Box(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .padding(end = 40.dp)
                ) {
                    val textMeasurer = rememberTextMeasurer()
                    // Only the first five characters are measured, in the same 24sp W500 style as
                    // the title. Longer titles therefore get an underline five characters wide,
                    // and shorter ones one matching the whole title. The result is cached per
                    // measurer and title.
                    val textWidth = remember(textMeasurer, title) {
                        textMeasurer.measure(
                            text = title.take(5),
                            style = TextStyle(
                                fontSize = 24.sp,
                                fontWeight = FontWeight.W500,
                            )
                        ).multiParagraph.width
                    }
                    // multiParagraph.width is in pixels, so px2dp turns it into the Dp that
                    // Modifier.width needs.
                    val width = px2dp(px = textWidth)
                    // The 11dp gradient bar is anchored to the bottom-start corner and declared
                    // before the Text, so the title paints over it. It fades from the theme colour
                    // to transparent.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .width(width)
                            .height(11.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        getCurrentThemeColor(),
                                        Color.Transparent,
                                    )
                                )
                            )
                    )
                    Text(
                        text = title,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W500,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // Tapping the intro label posts DetailDialog; the rounded clip comes before clickable
            // so the ripple follows the corners.
            Text(
                text = "简介 >",
                fontSize = 14.sp,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .clickable { postSideEffectNotSuspend(PlayerAction.DetailDialog) }
                    .padding(4.dp)
            )
        }
        Spacer(modifier = Modifier.height(7.dp))
        // A null subtitle removes only the text; the spacers around it still apply.
        subTitle?.let {
            Text(text = it, fontSize = 14.sp)
        }
        Spacer(modifier = Modifier.height(13.dp))
        PlayerActions(Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(23.dp))
        EpisodeSelectView(Modifier.fillMaxWidth())
        // The extra 25dp gap and the advert appear only while state.advert is set.
        if (state.advert != null) {
            Spacer(modifier = Modifier.height(25.dp))
            AdvertView(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                advertData = state.advert!!
            )
        }
    }
}

/**
 * The vm parameter defaults to the local view model, so callers normally pass just the
 * recommendation state.
 */
@Composable
fun PreferHeader(
    prefer: PreferVideoState,
    vm: PlayerScreenVM = ViewModelLocal.getLocalViewModel().current as PlayerScreenVM,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = stringResource(R.string.prefer_text), fontSize = 20.sp, fontWeight = FontWeight.W500)
        Spacer(modifier = Modifier.height(13.dp))
        // Only the Error state adds content under the heading; its retry button calls
        // loadPreferVideo.
        if (prefer is PreferVideoState.Error)
            ErrorLayout(
                modifier = Modifier.fillMaxSize(),
                errorMessage = "推荐列表加载失败：${prefer.throwable.message}",
                onRetry = { vm.loadPreferVideo() }
            )
    }
}

/**
 * The early return draws nothing at all, not even the heading, when the state has no video URLs.
 */
@Composable
fun EpisodeSelectView(modifier: Modifier = Modifier) = with(ViewModelLocal.getLocalViewModel().current as PlayerScreenVM) {
    val state by collectAsState()
    val urls = state.videoUrls
    if (urls.isEmpty()) return@with

    Column(modifier = modifier) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.video_url_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.W500
            )
            Spacer(modifier = Modifier.weight(1f))
            // Shows the detail remarks followed by ">", or just ">" while info is null, and opens
            // the episode dialog when tapped.
            Text(
                text = state.info?.remarks.orEmpty() + ">",
                fontSize = 14.sp,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .clickable { postSideEffectNotSuspend(PlayerAction.EpisodeDialog) }
                    .padding(4.dp)
            )
        }
        Spacer(modifier = Modifier.height(13.dp))
        val lazyState = rememberLazyListState()
        LazyRow(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            state = lazyState
        ) {
            // The episode whose index equals state.position is drawn selected. DOWNLAND items get
            // the in-progress download icon, FINISH items the finished icon, and every other state
            // gets no icon. Tapping hands the index to selectIndex.
            itemsIndexed(state.videoUrls) { index, item ->
                SelectableEpisodeItem(
                    modifier = Modifier.width(128.dp),
                    selected = index == state.position,
                    title = item.name,
                    iconId = when (item.state) {
                        UIVideoUrl.State.DOWNLAND -> R.drawable.ic_download_runing
                        UIVideoUrl.State.FINISH -> R.drawable.ic_download_finish
                        else -> null
                    }
                ) {
                    selectIndex(index)
                }
            }
        }

        // Runs on first composition and again whenever the position changes. The bounds check
        // skips out-of-range values, so with 12 episodes, positions 12 or -1 never scroll.
        LaunchedEffect(state.position) {
            // 滚动到当前播放选集
            if (state.videoUrls.size > state.position && state.position >= 0) {
                lazyState.animateScrollToItem(state.position)
            }
        }
    }
}

@Composable
fun PlayerActions(
    modifier: Modifier = Modifier
) = with(ViewModelLocal.getLocalViewModel().current as PlayerScreenVM) {
    val state by this.collectAsState()
    val detail = state.info

    // True only when info exists and playFrom is non-null and non-empty. It picks the labels of
    // both the source and download buttons.
    val canChange = detail?.playFrom?.isNotEmpty() ?: false

    val context = LocalContext.current

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        PlayerActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_player_change,
            text = if (canChange) stringResource(R.string.player_change_item_text)
            else stringResource(R.string.player_change_none_item_text),
        ) {
            // The click rechecks playFrom against current state, so with no sources the tap does
            // nothing, even though the button stays clickable.
            state.info?.let {
                if (it.playFrom?.isNotEmpty() == true) {
                    postSideEffectNotSuspend(PlayerAction.SourceDialog)
                }
            }
        }
        PlayerActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_player_download,
            text = if (canChange) stringResource(R.string.player_download_item_text)
            else stringResource(R.string.player_download_none_item_text),
        ) {
            // The download dialog is requested whatever canChange is; only the label differs.
            postSideEffectNotSuspend(PlayerAction.DownloadDialog)
        }
        // collect and follow statue
        val collectVideoTypeResult = remember(detail?.collectionType) {
            // Produces a label and a highlight flag. INTEND, DOING and DONE each get their own
            // label with the flag set. A missing info or any other type falls back to "追番" without
            // the highlight.
            when (state.info?.collectionType) {
                VideoCollectionType.INTEND -> "准备追" to true
                VideoCollectionType.DOING -> "正在追" to true
                VideoCollectionType.DONE -> "已追完" to true
                else -> "追番" to false
            }
        }
        val (collectVideoText, collectVideoDone) = collectVideoTypeResult
        // The collect button takes the appearance highlight colour once the video is in a
        // collection, and the normal content colour otherwise.
        PlayerActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_player_collect,
            text = collectVideoText,
            tint = if (collectVideoDone) getCurrentAppearance().highlightColor
            else LocalContentColor.current,
        ) {
            postSideEffectNotSuspend(PlayerAction.CollectDialog)
        }
        PlayerActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_danmaku_setting,
            text = stringResource(R.string.danmaku_ddp),
        ) {
            // Opens the danmaku settings dialog; this button has no state-dependent label.
            postSideEffectNotSuspend(PlayerAction.DanmakuSettingDialog)
        }
    }
}

/**
 * A vertical icon-plus-label button where one tint colours both parts. Clipping precedes clickable
 * so the ripple is rounded, and padding follows clickable so the 6dp vertical margin is part of
 * the touch area.
 */
@Composable
fun PlayerActionButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    text: String,
    tint: Color = LocalContentColor.current,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is fixed at 35dp, so every action button has the same icon height regardless of
        // the drawable.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(35.dp),
            tint = tint,
        )
        // The label reuses the tint, so a highlighted button changes the text colour as well as
        // the icon.
        Text(
            text = text,
            color = tint,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    }
}
