/*
 * Builds the video player screen: a black column with the video surface on top, a themed tab pager
 * below it for the detail and comment pages, and a set of overlays for sending danmaku, changing
 * the collection status, picking a play source and matching danmaku. Two retained stores carry the
 * state. PlayerScreenStore holds the selected tab, the visibility of each sheet and dialog, and
 * the ad state. PlayerStore holds the player, the video detail and the selected source. A keyed
 * effect initializes the screen store and starts playback whenever the video id changes, and each
 * overlay reads its visibility from the screen store and sends its actions through the player
 * store.
 */
package cyc.feature.player

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import app.vipcard.CollectionBottomSheet
import cyc.core.danmaku.DanmakuStyle
import cyc.core.danmaku.rememberDanmakuPlayer
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.sendInteractionAdEvent
import cyc.core.player.rememberPlayer
import cyc.core.ui.LocalContentColor
import cyc.core.ui.LocalThemeColors
import cyc.core.ui.AppShapes
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.BottomSheetPopup
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.ColumnContainer
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextInput
import cyc.core.ui.retained.RetainedLaunchedEffect
import composestate.MutableBooleanState
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import app.data.domain.Comment
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.retained.rememberRetained
import cyc.core.ui.retained.rememberRetainedCoroutineScope
import app.core.ui.util.ConditionalLaunchedEffect
import app.core.ui.util.StatusBarIconTintEffect
import androidx.compose.foundation.clickable
import cyc.data.appSettings
import app.data.domain.CollectionStatus
import app.data.domain.VideoId
import cyc.data.paging.CommentPaging
import cyc.feature.player.component.DanmakuMatchDialog
import cyc.feature.player.component.PlayerTab
import cyc.feature.player.component.TabPager
import cyc.feature.player.component.anime.AnimeTabPage
import cyc.feature.player.component.comment.CommentTabPage
import app.feature.player.component.video.VideoPlayer
import kotlinx.coroutines.launch
import app.state.dataOrNull
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.danmaku_count
import resources.danmaku_title

/**
 * Composes the whole screen for one video. The stores and comment paging are retained, and the
 * playback effects are keyed on videoId, so a new id reloads the data and restarts playback
 * without rebuilding the stores.
 */
@Composable
fun PlayerScreen(
    videoId: VideoId,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.background(Color.Black)) {
        val themeColors = LocalThemeColors.current
        // The store is built once inside rememberRetained and bound to the scope the retained
        // holder supplies, so its coroutines run in that scope rather than in this composition.
        val screenStore = rememberRetained {
            PlayerScreenStore().also { store -> store.attachScope(it.scope) }
        } as PlayerScreenStore
        // Each setting is collected as state, so a change to speed, super resolution or danmaku
        // recomposes the screen and reaches rememberPlayer and the tab pager.
        val playerToggle by appSettings.playerToggle.collectAsState()
        val danmakuEnabled by appSettings.danmakuEnabled.collectAsState()
        val playbackSpeed by appSettings.playbackSpeed.collectAsState()
        val player = rememberPlayer(
            looping = false,
            speed = playbackSpeed,
            superResolution = playerToggle,
        )
        val playerStore = rememberRetained {
            PlayerStore().also { store -> store.attachScope(it.scope) }
        } as PlayerStore
        // This runs on every recomposition, so the store always refers to the player returned by
        // the latest rememberPlayer call.
        playerStore.setSelectedPlayer(player)
        // The danmaku player is built from the same player, so danmaku can follow that player's
        // playback.
        playerStore.danmakuPlayer = rememberDanmakuPlayer(player)
        var isTabBarExpanded by rememberRetained(init = RetainedIntStateFactory) as MutableBooleanState
        // Keyed on videoId, so a new id builds a new filtered comment source. cachedIn on the
        // retained scope shares the paged data, so recomposition and re-collection reuse the
        // loaded pages instead of starting over.
        val comments = (rememberRetained(videoId) {
            CommentPaging.createFilteredSource(videoId).cachedIn(it.scope)
        } as Flow<PagingData<Comment>>).collectAsLazyPagingItems()
        val scope = rememberRetainedCoroutineScope()
        // initialize is awaited before startPlayback runs, so playback begins only after the store
        // has set up the detail for this id; a change of videoId runs both steps again.
        RetainedLaunchedEffect(videoId) {
            screenStore.initialize(playerStore, videoId)
            playerStore.startPlayback()
        }
        // After the interaction ad event is sent, the indicator is cleared so the same indicator
        // does not trigger the event a second time.
        ConditionalLaunchedEffect(screenStore.hasRelatedItemsState()) {
            EventCenter.sendInteractionAdEvent()
            screenStore.clearRelatedItemsIndicator()
        }
        // onPauseOrDispose runs when the lifecycle pauses, when the screen leaves composition and
        // when videoId changes. Progress is therefore saved on backgrounding and before another
        // video takes over.
        LifecycleResumeEffect(videoId) {
            onPauseOrDispose { playerStore.saveCurrentProgress() }
        }
        StatusBarIconTintEffect(false)
        VideoPlayer(
            videoId = videoId,
            playerStore = playerStore,
            onPlaySourceChange = screenStore::showPlaySourceBottomSheet,
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(themeColors.background),
        ) {
            val isAdPlaying = screenStore.isAdPlayingState()
            // The count is null until danmaku info arrives; the text then falls back to an empty
            // string. For example, a serverTotalCount of null gives "", while 120 is formatted
            // through the danmaku_count resource.
            val danmakuCount = screenStore.danmakuInfoState()?.serverTotalCount
            TabPager(
                expanded = isTabBarExpanded,
                tab = screenStore.selectedTabState(),
                onTabSelected = screenStore::updateCurrentTab,
                timestamp = screenStore.timestampState(),
                danmakuEnabled = danmakuEnabled,
                onDanmakuEnabledChange = {
                    scope.launch { appSettings.setDanmakuEnabled(!danmakuEnabled) }
                },
                onSendDanmakuClick = screenStore::showDanmakuSendBottomSheet,
                isAdPlaying = isAdPlaying,
                danmakuTitle = stringResource(Res.string.danmaku_title),
                danmakuCountText = danmakuCount?.let { stringResource(Res.string.danmaku_count, it) } ?: "",
                onWatchRewardAd = screenStore::watchRewardAd,
            ) { tab ->
                when (tab) {
                    // The tab bar is expanded exactly when no secondary page is shown. Opening one
                    // passes true, which collapses the bar.
                    PlayerTab.Anime -> AnimeTabPage(
                        videoId = videoId,
                        playerStore = playerStore,
                        onPlaySourceChange = screenStore::showPlaySourceBottomSheet,
                        onReloadDetail = { scope.launch { screenStore.initialize(playerStore, videoId) } },
                        onSecondaryPageVisibilityChange = { isTabBarExpanded = !it },
                        // The action bar's favourite and external-danmaku buttons.
                        onCacheClick = ShowCollectionBottomSheetRef(screenStore),
                        onDownloadClick = ShowDanmakuMatchDialogRef(screenStore),
                        onRequestPlayerAdMode = screenStore::startAdPlayback,
                        onResetPlayerAdMode = screenStore::stopAdPlaying,
                    )
                    // The shared paging items from above are reused here, so switching tabs does
                    // not reload the comments.
                    PlayerTab.Comment -> CommentTabPage(
                        pageIndex = videoId.value,
                        comments = comments,
                        onDetailsVisibilityChange = { isTabBarExpanded = !it },
                    )
                }
            }
        }
        DanmakuSendBottomSheet(screenStore = screenStore, playerStore = playerStore)
        // Until the detail has loaded, dataOrNull yields null and the sheet shows
        // CollectionStatus.None.
        CollectionBottomSheet(
            screenStore.isCollectionBottomSheetVisibleState(),
            playerStore.detailStateSnapshot().dataOrNull()?.collectionStatus ?: CollectionStatus.None,
            screenStore::hideCollectionBottomSheet,
            { status, reset ->
                // A set flag clears the collection instead of applying the given status.
                screenStore.updateCollectionStatus(if (reset) CollectionStatus.None else status, videoId, playerStore)
            },
        )
        // Choosing a source here hides the sheet and switches through PlayerStore, which holds
        // both the source list and the selected source.
        PlaySourceBottomSheet(
            videoId = videoId,
            screenStore = screenStore,
            playerStore = playerStore,
        )
        // Visibility is passed as a lambda, so the dialog reads the screen store's state when it
        // calls it rather than taking a value fixed at this composition.
        DanmakuMatchDialog(
            { screenStore.isDanmakuMatchDialogVisibleState() },
            screenStore::hideDanmakuMatchDialog,
            playerStore,
            videoId,
            modifier,
        )
    }
}

/**
 * Sheet for composing a danmaku: a scrollable row of preset colour swatches above a single-line
 * input and a send button. Its visibility and dismissal come from the screen store, and sending
 * goes through the player store.
 */
@Composable
private fun DanmakuSendBottomSheet(
    screenStore: PlayerScreenStore,
    playerStore: PlayerStore,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalThemeColors.current,
) {
    val textFieldState = rememberTextFieldState()
    val scope = rememberRetainedCoroutineScope()
    // The chosen colour is retained and starts at the first preset. It is not reset on sending or
    // dismissal, so the last choice stays selected the next time the sheet opens.
    var selectedColor by rememberRetained { mutableStateOf(DanmakuStyle.presetColors.first()) } as MutableState<Color>
    BottomSheetPopup(
        visible = screenStore.isDanmakuSendSheetVisibleState(),
        onDismissRequest = screenStore::hideDanmakuSendBottomSheet,
        modifier = modifier,
        autoFocus = true,
    ) { _, focusRequester ->
        Row(
            modifier = Modifier
                .edgePadding(horizontal = 34.dp, top = 18.dp, bottom = 10.dp)
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            for (color in DanmakuStyle.presetColors) {
                // Modifier order builds the swatch. The outline fills the 25 dp circle, the 2 dp
                // padding shrinks the area, and the preset colour is painted inside it, leaving a
                // 2 dp outline ring. clickable comes before the padding, so the full 25 dp circle
                // is tappable.
                var colorModifier = Modifier
                    .size(25.dp)
                    .clip(AppShapes.circleShape)
                    .background(colors.outline, AppShapes.circleShape)
                    .clickable { selectedColor = color }
                    .padding(2.dp)
                    .background(color, AppShapes.circleShape)
                // The border is appended after the padding, so for the selected preset it is drawn
                // around the inner colour circle, inside the outline ring.
                if (color == selectedColor) {
                    colorModifier = colorModifier.border(1.dp, colors.textSecondary, AppShapes.circleShape)
                }
                Box(modifier = colorModifier)
            }
        }
        Row(
            modifier = Modifier
                .imePadding()
                .navigationBarsPadding()
                .edgePadding(horizontal = 28.dp, top = 10.dp, bottom = 22.dp)
                .fillMaxWidth()
                .height(38.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The non-null assertion throws if the popup passes a null focus requester. With
            // autoFocus set, the requester is what lets the sheet focus the input when it opens.
            TextInput(
                state = textFieldState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(colors.surfaceVariant, AppShapes.radius12)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(horizontal = 18.dp)
                    .focusRequester(focusRequester!!),
                placeholder = "发送一条友好的弹幕吧",
                textStyle = TypographyHolder.typography.bodyMedium.copy(color = colors.textPrimary),
                lineLimits = TextFieldLineLimits.SingleLine,
            )
            // The button is enabled only for non-blank text. The sheet is hidden only after
            // sendDanmaku returns, and the sent text is the raw field content, untrimmed.
            Button(
                onClick = {
                    scope.launch {
                        playerStore.sendDanmaku(textFieldState.text.toString(), selectedColor)
                        screenStore.hideDanmakuSendBottomSheet()
                    }
                },
                modifier = Modifier.fillMaxHeight(),
                enabled = textFieldState.text.isNotBlank(),
                shape = AppShapes.radius12,
                colors = rememberButtonColors(
                    containerColor = colors.primary,
                    contentColor = colors.onPrimary,
                    disabledContainerColor = colors.primary.copy(alpha = 0.3f),
                    disabledContentColor = colors.onPrimary,
                ),
                contentPadding = PaddingValues(horizontal = 17.dp),
            ) {
                Text(text = "发送")
            }
        }
    }
}

/**
 * Lists the play sources from the loaded detail, one full-width button each, and marks the one
 * whose sourceCode matches the current source. An empty or unloaded detail yields no rows.
 */
@Composable
private fun PlaySourceBottomSheet(
    videoId: VideoId,
    screenStore: PlayerScreenStore,
    playerStore: PlayerStore,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalThemeColors.current,
) {
    BottomSheetPopup(
        visible = screenStore.isPlaySourceBottomSheetVisibleState(),
        onDismissRequest = screenStore::hidePlaySourceBottomSheet,
        modifier = modifier,
    ) { _, _ ->
        val sources = playerStore.detailStateSnapshot().dataOrNull()?.playSources ?: emptyList()
        // Null while no source is loaded; then isSelected is false for every row and none is
        // highlighted.
        val selected = playerStore.sourceStateSnapshot().dataOrNull()
        ColumnContainer(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 11.dp, vertical = 12.dp),
            backgroundColor = Color.Transparent,
        ) {
            for (source in sources) {
                // Keying by sourceCode keeps each row's remembered state, such as its button
                // colours and marquee, with the same source if the list changes order.
                key(source.sourceCode) {
                    val isSelected = selected?.sourceCode == source.sourceCode
                    Button(
                        onClick = {
                            if (!isSelected) {
                                // Tapping the current source does nothing. Any other source hides
                                // the sheet first and then switches playback to that source for
                                // this video.
                                screenStore.hidePlaySourceBottomSheet()
                                playerStore.switchPlaySource(videoId, source)
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(54.dp),
                        shape = AppShapes.radius10,
                        colors = rememberButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = if (isSelected) colors.primary else colors.textPrimary,
                        ),
                        contentPadding = PaddingValues(horizontal = 13.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // weight(1f) gives the name the width left over after the episode count,
                        // and the marquee scrolls names that do not fit.
                        Text(
                            text = source.name,
                            modifier = Modifier
                                .basicMarquee()
                                .weight(1f),
                            color = LocalContentColor.current,
                            style = TypographyHolder.typography.titleSmall,
                        )
                        Text(
                            text = "共 ${source.episodeCount} 集",
                            color = colors.textSecondary,
                            style = TypographyHolder.typography.captionMedium,
                        )
                    }
                }
            }
        }
    }
}

// An unspecified content color is derived from the container color.
@Composable
private fun rememberButtonColors(
    containerColor: Color,
    contentColor: Color,
    disabledContainerColor: Color = LocalThemeColors.current.surfaceVariant,
    disabledContentColor: Color = LocalThemeColors.current.textDisabled,
): ButtonColors {
    // Only an unspecified content colour is replaced. For example, a transparent container with
    // Color.Unspecified falls to the else branch of buttonContentColorFor and takes
    // LocalContentColor.
    val resolvedContentColor = contentColor.takeOrElse { buttonContentColorFor(containerColor) }
    // The ButtonColors instance is rebuilt only when one of the four resolved colours changes, so
    // recompositions with the same colours reuse it.
    return remember(containerColor, resolvedContentColor, disabledContainerColor, disabledContentColor) {
        ButtonColors(containerColor, resolvedContentColor, disabledContainerColor, disabledContentColor)
    }
}

@Composable
private fun buttonContentColorFor(containerColor: Color): Color {
    val themeColors = LocalThemeColors.current
    // Matching is by colour equality against the theme in order, and the first equal entry wins.
    // Any container not in the list, such as Color.Transparent, takes the surrounding content
    // colour.
    return when (containerColor) {
        themeColors.primary -> themeColors.onPrimary
        themeColors.background -> themeColors.onSurface
        themeColors.surface -> themeColors.onSurface
        themeColors.surfaceVariant -> themeColors.onSurface
        themeColors.surfaceContainer -> themeColors.onSurface
        else -> LocalContentColor.current
    }
}
