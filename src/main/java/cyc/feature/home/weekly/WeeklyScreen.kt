/*
 * Builds a weekly release calendar screen with a title, a strip of seven weekday chips showing
 * this week's dates, a dotted divider, and a horizontal pager with one page per ISO weekday (1 is
 * Monday, 7 is Sunday). Throughout the file a pager page index is the day number minus one. The
 * pager is what decides which day is on screen: the chip strip reads the pager's current page, and
 * a chip tap updates the weekly state and then animates the pager. Each page asks the weekly state
 * to load its day and hands that day's items to AnimeGrid, which shows a loading, error, empty or
 * grid view. Pull-to-refresh wraps the pager and refreshes whichever day is on screen.
 */
package cyc.feature.home.weekly

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core.ui.util.adaptiveGridColumns
import app.core.ui.util.LocalPaddingValues
import app.data.domain.VideoDetail
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.FontTokens
import cyc.core.ui.ThemeColors
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.component.LocalTextStyle
import cyc.core.ui.component.pullrefresh.PullRefreshIndicator
import cyc.core.ui.component.pullrefresh.pullRefresh
import cyc.core.ui.component.pullrefresh.rememberPullRefreshState
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.TypographyHolder
import cyc.data.navigation.Route
import resources.Res
import resources.weekdayFriday
import resources.weekdayMonday
import resources.weekdaySaturday
import resources.weekdaySunday
import resources.weekdayThursday
import resources.weekdayTuesday
import resources.weekdayWednesday
import resources.weeklyLoadFailed
import resources.weeklyLoading
import resources.weeklyNoUpdates
import resources.weeklyTitle
import org.jetbrains.compose.resources.stringResource
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.isoDayNumber
import kotlin.time.Clock
import ui.shape.SquircleShapeFactory
import app.anime.AnimeCard

/**
 * 周更日历界面
 */
@Composable
fun WeeklyScreen(
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // 今天是星期几（1 - 7）
        val today = remember {
            // Remembered with no keys, so the weekday number is computed once and keeps its value
            // until this screen leaves composition, even if the date changes while it stays open.
            Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .dayOfWeek
                .isoDayNumber
        }

        // 周更状态
        val viewModel = rememberWeeklyState(today)

        // 创建 PagerState
        val pagerState = rememberPagerState(
            initialPage = viewModel.currentSelectedDay - 1,
            pageCount = { 7 }
        )
        // Tap callbacks are not coroutines, so the suspend animateScrollToPage call runs in this
        // composition-scoped scope. Refresh also converts the page back to a day, so page 2
        // refreshes day 3, Wednesday.
        val scope = rememberCoroutineScope()

        // 下拉刷新状态
        val pullRefreshState = rememberPullRefreshState(
            refreshing = viewModel.isCurrentlyRefreshing,
            onRefresh = { viewModel.refreshCurrentDay(pagerState.currentPage + 1) }
        )

        // 1. 标题行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The theme's text style is copied with a larger size and a semibold weight for the
            // title only.
            TextSingleLine(
                text = stringResource(Res.StringKeys.weeklyTitle),
                color = colors.textPrimary,
                style = LocalTextStyle.current.copy(
                    fontSize = 24.sp,
                    fontWeight = FontTokens.fontWeights.semiBold
                )
            )
        }

        // 2. 星期选择器
        WeekDaySelector(
            selectedDay = pagerState.currentPage + 1,
            onDaySelected = { dayValue ->
                viewModel.selectWeekday(dayValue)
                scope.launch {
                    // selectWeekday runs before the animation starts, but the chip highlight
                    // follows pagerState.currentPage. The highlight therefore moves only as the
                    // pager passes toward the target page: tapping Friday (5) scrolls to page 4.
                    pagerState.animateScrollToPage(dayValue - 1)
                }
            },
            today = today,
            colors = colors
        )

        // 3. Dot 分割线
        DotSeparator()

        // 4. HorizontalPager（支持左右滑动）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .pullRefresh(pullRefreshState)
        ) {
            // beyondViewportPageCount = 1 keeps one neighbouring page composed on each side, so
            // adjacent days start their loads before the user swipes to them.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp),
                beyondViewportPageCount = 1
            ) { page ->
                val day = page + 1

                // 加载当前页数据
                LaunchedEffect(Unit) {
                    // This runs once each time the page enters composition, so a page that is
                    // disposed and later composed again calls loadWeekdayData again. Below it, the
                    // loading and error views appear only when the day has no items, so items
                    // already held stay visible. isCurrentlyLoading and currentErrorMessage take
                    // no day argument, so every empty page reads the same values.
                    viewModel.loadWeekdayData(day)
                }

                // 显示当前页的数据
                AnimeGrid(
                    list = viewModel.getItemsForDay(day),
                    isLoading = viewModel.isCurrentlyLoading() && viewModel.getItemsForDay(day).isEmpty(),
                    errorMessage = if (viewModel.getItemsForDay(day).isEmpty()) viewModel.currentErrorMessage else null,
                    colors = colors
                )
            }

            // 下拉刷新指示器
            PullRefreshIndicator(
                refreshing = viewModel.isCurrentlyRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 12.dp)
            )
        }
    }
}

/**
 * Dot 分割线 - 一行 60 个圆点
 */
@Composable
fun DotSeparator() {
    // The bottom and side spacing come from the project's aliased padding modifier rather than the
    // foundation one.
    Row(
        modifier = Modifier.edgePadding(start = 20.dp, bottom = 14.dp, horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The dot count is fixed and not derived from the screen width: 60 dots of 4dp with 59
        // gaps of 5dp make a row 535dp wide.
        repeat(60) {
            // The colour is read from LocalColorScheme directly, so the dots follow the ambient
            // theme rather than the colors passed into WeeklyScreen.
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .background(
                        color = LocalColorScheme.current.accent,
                        shape = ShapeTokensHolder.shapeTokens.circleShape
                    )
            )
        }
    }
}

/**
 * 番剧卡片网格
 * 响应式列数布局，统一边距管理
 */
@Composable
fun AnimeGrid(
    list: List<VideoDetail>,
    isLoading: Boolean = false,
    errorMessage: String? = null,
    colors: ThemeColors = LocalColorScheme.current
) {
    // The 20dp horizontal padding applies to every state. The grid adds LocalPaddingValues on top
    // of it as content padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val navigator = LocalNavigator.current

        // The branches are checked in order, so loading wins over error and error wins over empty.
        // For example, isLoading true with a non-null errorMessage shows the loading text.
        when {
            isLoading -> {
                // 加载中状态
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(Res.StringKeys.weeklyLoading),
                        color = colors.subtitleColor,
                        style = TypographyHolder.subtitle
                    )
                }
            }

            // This branch is reached only when isLoading is false.
            errorMessage != null -> {
                // 错误状态
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The error message is passed as a format argument into the localized
                    // load-failed string.
                    Text(
                        text = stringResource(Res.StringKeys.weeklyLoadFailed, errorMessage),
                        color = colors.subtitleColor,
                        style = TypographyHolder.subtitle
                    )
                }
            }

            // An empty list counts as "no updates" only when nothing is loading and no error was
            // passed.
            list.isEmpty() -> {
                // 空状态
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(Res.StringKeys.weeklyNoUpdates),
                        color = colors.subtitleColor,
                        style = TypographyHolder.subtitle
                    )
                }
            }

            else -> {
                // 使用统一的响应式列数工具和边距管理
                val columnCount = adaptiveGridColumns()

                // The column count comes from adaptiveGridColumns at each composition and is then
                // fixed for the grid's cells.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnCount),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = LocalPaddingValues.current,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Items are keyed by their id value, so ids must be unique within a list,
                    // because a lazy grid rejects duplicate keys. A null contentType puts every
                    // card in one reuse pool.
                    items(
                        items = list,
                        key = { it.id.value },
                        contentType = { null }
                    ) { video ->
                        AnimeCard(
                            title = video.name,
                            coverUrl = video.coverUrl,
                            remarks = video.remarks,
                            onClick = { navigator.push(Route.Player.Online(video.id)) },
                            colorScheme = colors
                        )
                    }
                }
            }
        }
    }
}

/**
 * 星期选择器
 * 支持水平滚动选择当前日期
 */
@Composable
fun WeekDaySelector(
    selectedDay: Int,
    onDaySelected: (Int) -> Unit,
    today: Int,
    colors: ThemeColors
) {
    // The names are listed Monday to Sunday, so index + 1 matches the ISO day numbers used by the
    // pager and by today.
    val dayNames = listOf(
        stringResource(Res.StringKeys.weekdayMonday),
        stringResource(Res.StringKeys.weekdayTuesday),
        stringResource(Res.StringKeys.weekdayWednesday),
        stringResource(Res.StringKeys.weekdayThursday),
        stringResource(Res.StringKeys.weekdayFriday),
        stringResource(Res.StringKeys.weekdaySaturday),
        stringResource(Res.StringKeys.weekdaySunday)
    )

    // 计算本周每一天的日期
    val weekDates = remember {
        // Remembered without keys, so the dates are those of the week containing the moment this
        // was first composed.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val currentDate = now.date
        // Each chip's date is found by moving from today by the difference in ISO day numbers.
        val currentDayOfWeek = currentDate.dayOfWeek.isoDayNumber  // 1 - 7 (周一 - 周日)

        (1..7).map { day ->
            val daysToAdd = day - currentDayOfWeek
            // daysToAdd is negative for earlier days. If today is Wednesday (3), Monday adds -2
            // and Sunday adds +4. The month and day are zero-padded into MM/DD, for example
            // "03/07".
            val date = currentDate.plus(daysToAdd, DateTimeUnit.DAY)
            (date.month.ordinal + 1).toString().padStart(2, '0') + "/" + date.day.toString().padStart(2, '0')
        }
    }

    // LazyListState 用于自动滚动到选中项
    val listState = rememberLazyListState()
    // The scroll animation is launched in this remembered scope, so it is tied to the composable's
    // lifetime rather than to the effect's own coroutine.
    val coroutineScope = rememberCoroutineScope()

    // 当选中项变化时，自动滚动到该项
    LaunchedEffect(selectedDay) {
        // The effect restarts whenever selectedDay changes. Day 5 maps to list index 4.
        val targetIndex = selectedDay - 1  // 索引从 0 开始
        coroutineScope.launch {
            // scrollOffset is in pixels. A value of -100 stops the selected chip 100px in from the
            // start, so part of the previous chip stays visible.
            listState.animateScrollToItem(targetIndex, scrollOffset = -100)
        }
    }

    // Arrangement.Center centres the chips when all seven fit inside the padded width.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        state = listState,
        horizontalArrangement = Arrangement.Center
    ) {
        // The loop runs once for each of the seven day names, and each chip reports its 1-based
        // day number on tap.
        itemsIndexed(items = dayNames) { index, dayName ->
            val dayValue = index + 1
            val isSelected = selectedDay == dayValue
            val isToday = dayValue == today

            // Clipping before clickable keeps the ripple inside the squircle. The padding is
            // applied last, so the 14dp by 20dp inset sits inside both the border and the tap
            // area.
            Column(
                modifier = Modifier
                    .clip(
                        SquircleShapeFactory.createSquircleShape(
                            topLeft = 18.dp,
                            topRight = 18.dp,
                            bottomLeft = 18.dp,
                            bottomRight = 18.dp,
                            cornerSmoothing = 0.6f
                        )
                    )
                    .clickable { onDaySelected(dayValue) }
                    .let {
                        // Only the selected chip gets a border, drawn with the same squircle
                        // parameters as the clip so the outline matches the clipped edge.
                        if (isSelected) {
                            it.border(
                                width = 1.7.dp,
                                color = colors.accent,
                                shape = SquircleShapeFactory.createSquircleShape(
                                    topLeft = 18.dp,
                                    topRight = 18.dp,
                                    bottomLeft = 18.dp,
                                    bottomRight = 18.dp,
                                    cornerSmoothing = 0.6f
                                )
                            )
                        } else {
                            // Unselected chips keep the modifier chain unchanged.
                            it
                        }
                    }
                    .padding(14.dp, 20.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 星期名称
                Text(
                    text = dayName,
                    color = if (isSelected) colors.selectedText else colors.textPrimary,
                    style = LocalTextStyle.current.copy(
                        fontSize = 17.sp,
                        fontWeight = FontTokens.fontWeights.semiBold,
                        lineHeight = 22.sp
                    )
                )

                // 日期 MM/DD
                Text(
                    text = weekDates[index],
                    color = when {
                        // Today takes priority over selection for the date colour. When today is
                        // also the selected chip, its date uses accent while its name uses
                        // selectedText.
                        isToday -> colors.accent
                        isSelected -> colors.selectedText
                        else -> colors.textTertiary
                    },
                    style = TypographyHolder.caption
                )
            }
        }
    }
}
