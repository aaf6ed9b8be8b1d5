/*
 * Builds a search page whose body changes with the view model's SearchTab state. The Home tab
 * shows history, hot terms and an advert; Search shows typed suggestions; Detail shows result tabs
 * with paged video lists. Every composable here calls hiltViewModel<SearchVM>() from the same
 * owner, so they all share one SearchVM. Tapping a history item, hot term or suggestion posts
 * SearchSideEffect.Search. SearchTopBar collects that effect, puts the keyword in the field and
 * runs the same search path as typing and pressing search, so the field text and the search
 * request stay in step.
 */
package top.calmetra.cycapp.ui.search

import app.ads.AdManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import theme.appColors
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AdvertView
import top.calmetra.cycapp.ui.common.AppScrollableTabRow
import top.calmetra.cycapp.ui.common.AppTextField
import top.calmetra.cycapp.ui.common.BaseDialog
import top.calmetra.cycapp.ui.common.ErrorLayout
import top.calmetra.cycapp.ui.common.LoadingLayout
import top.calmetra.cycapp.ui.common.NetworkImage
import top.calmetra.cycapp.ui.common.StatusLazyColumn
import top.calmetra.cycapp.ui.common.TabIndicator
import top.calmetra.cycapp.ui.common.TabItem
import top.calmetra.cycapp.ui.common.clickableWithoutRipple
import top.calmetra.cycapp.ui.common.currentActivity
import top.calmetra.cycapp.ui.common.navigateToVideo
import top.calmetra.cycapp.ui.common.rememberMutableState
import top.calmetra.cycapp.utils.LoadState
import top.calmetra.model.Video

/**
 * 搜索界面
 */
@Composable
fun SearchScreen(vm: SearchVM = hiltViewModel()) {
    // Orbit state is collected here. Each change recomposes the body and can switch which of the
    // three layouts is shown.
    val state by vm.collectAsState()

    // The activity is read during composition so that the effect below can pass it to the
    // interstitial loader.
    val activity = currentActivity()

    Column(
        Modifier
            .fillMaxSize()
            .padding(top = 8.dp)
            .windowInsetsPadding(WindowInsets.statusBars)
            .background(appColors().background),
        verticalArrangement = Arrangement.Top,
    ) {
        SearchTopBar()
        // The view model decides the mode; this screen only renders it. Detail carries the
        // searched name so the results and their highlighting use the submitted keyword, not
        // whatever is in the field now.
        when (val tab = state.tabs) {
            SearchTab.Home -> HotLayout(state)
            is SearchTab.Search -> HiltList(tab.name, state.hilts)
            is SearchTab.Detail -> SearchResult(tab.name)
        }
    }

    // The effect is keyed on the flag, so it restarts each time isShowAd changes. It loads an
    // interstitial only when the flag has become true, and does nothing when it turns false.
    LaunchedEffect(state.isShowAd) {
        if (state.isShowAd) {
            AdManager.loadInterstitial(activity)
        }
    }
}

/**
 * Draws the back button, the input field and the search button, and owns the text being typed.
 * Typing asks the view model for suggestions. Submitting, or receiving a Search side effect, runs
 * vm.search and then drops focus so the keyboard closes.
 */
@Composable
private fun SearchTopBar() {
    val colors = appColors()
    val nav = LocalNavController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // The text is kept here, not in the view model, so cursor position survives recomposition. The
    // lambdas below read this delegated state when they are called, so they always see the latest
    // text.
    var text by rememberMutableState { TextFieldValue() }

    val vm = hiltViewModel<SearchVM>()

    // search reads text at call time. That lets the side-effect handler assign a new keyword and
    // call search right away.
    val search = {
        vm.search(text.text)
        focusManager.clearFocus()
    }

    // Clearing also sends an empty query to searchHilt, so the suggestion list is refreshed at the
    // same moment the field is emptied.
    val clear = {
        text = TextFieldValue()
        vm.searchHilt("")
    }

    Row(
        Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .windowInsetsPadding(WindowInsets.statusBars)
            .height(42.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back arrow behaves in two steps: the first press empties a non-empty field, and only
        // a press on an empty field pops the navigation stack.
        IconButton(
            onClick = {
                if (text.text.isNotEmpty()) {
                    clear()
                } else {
                    nav.popBackStack()
                }
            }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                modifier = Modifier.size(20.dp),
                contentDescription = null
            )
        }

        // Each keystroke updates the local value and requests suggestions for the new text. The
        // end padding of 25dp leaves room for the close icon.
        AppTextField(
            text,
            onValueChange = {
                text = it
                vm.searchHilt(it.text)
            },
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester),
            placeholder = {
                Text(
                    stringResource(id = R.string.search_hint),
                    color = colors.hintText
                )
            },
            trailingIcon = {
                if (text.text.isNotEmpty()) {
                    // The close icon appears only while there is text. It does the same work as
                    // clear.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        modifier = Modifier
                            .size(15.dp)
                            .clickableWithoutRipple {
                                text = TextFieldValue()
                                vm.searchHilt("")
                            },
                        contentDescription = null
                    )
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { search() }),
            singleLine = true,
            shape = RoundedCornerShape(5.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = colors.inputBackground,
                unfocusedContainerColor = colors.inputBackground,
                cursorColor = colors.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            contentPadding = PaddingValues(start = 10.dp, top = 9.dp, end = 25.dp, bottom = 9.dp)
        )
        // The button and the keyboard's search action both call the same search lambda.
        Text(
            "搜索",
            modifier = Modifier
                .padding(start = 6.dp)
                .clip(RoundedCornerShape(6.dp))
                .clickable { search() }
                .padding(horizontal = 6.dp, vertical = 6.dp),
            color = appColors().primary,
            fontSize = 16.sp
        )
    }

    // The handler is enabled only while the field has text. System back therefore clears the field
    // first, and the next back press falls through to normal navigation.
    BackHandler(
        text.text.isNotEmpty(),
        onBack = { clear() }
    )

    // This handles SearchSideEffect.Search, which history, hot and suggestion taps all post. Other
    // effect types are ignored here.
    vm.collectSideEffect { sideEffect ->
        if (sideEffect is SearchSideEffect.Search) {
            val keyword = sideEffect.keyword
            // The TextRange places the cursor at the end of the keyword. For example, "abc" gives
            // a cursor at index 3.
            text = TextFieldValue(keyword, TextRange(keyword.length))
            search()
        }
    }

    // Keyed on Unit, so focus is requested once when the bar enters composition. Effects run after
    // composition, so the requester is already attached to the field by then.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Home content. Each section is drawn only when it has data, so an empty history and hot list
 * leaves just the advert, if there is one.
 */
@Composable
private fun HotLayout(state: SearchState) {
    Column(Modifier) {
        if (state.historyItems.isNotEmpty()) {
            SearchHistory(state.historyItems)
        }

        if (state.hotItems.isNotEmpty()) {
            SearchHot(state.hotItems)
        }

        // advert is checked for null here and passed straight in, relying on smart cast of the
        // state property.
        if (state.advert != null) {
            AdvertView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 15.dp),
                advert = state.advert
            )
        }
    }
}

/**
 * Shows past keywords as wrapping chips, plus a delete icon that opens a confirmation dialog
 * before calling clearHistory.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchHistory(historyItems: Set<String>) {
    val vm = hiltViewModel<SearchVM>()
    // Holds the dialog's visibility flag, which is passed to BaseDialog. The delete icon sets it
    // to true, and either dialog button resets it to false.
    val state = rememberMutableState { false }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, top = 15.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
            Text(
                stringResource(id = R.string.search_history_text),
                fontSize = 18.sp,
                color = appColors().titleText
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_delete),
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterEnd)
                    .clickableWithoutRipple {
                        state.value = true
                    },
                contentDescription = null
            )
        }

        Spacer(Modifier.height(10.dp))
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // historyItems is a Set, so each keyword appears at most once, in the Set's iteration
            // order.
            for (item in historyItems) {
                HotItem(item) {
                    vm.postSideEffectNotSuspend(SearchSideEffect.Search(item))
                }
            }
        }
    }

    // Only the positive button calls vm.clearHistory. Cancel just hides the dialog.
    BaseDialog(
        state = state,
        title = "删除历史记录",
        content = "确定删除历史记录吗？",
        defaultText = "取消",
        onDefaultClick = { state.value = false },
        positiveText = "确定",
        onPositiveClick = {
            state.value = false
            vm.clearHistory()
        }
    )
}

/**
 * Shows hot keywords as wrapping chips. A tap posts the same Search side effect as a history tap.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHot(hot: List<String>) {
    val vm = hiltViewModel<SearchVM>()
    Column(
        Modifier
            .fillMaxWidth()
            .padding(15.dp)
    ) {
        Text(
            stringResource(id = R.string.search_hot_text),
            fontSize = 18.sp,
            color = appColors().titleText
        )
        Spacer(Modifier.height(10.dp))
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            for (item in hot) {
                HotItem(item) {
                    vm.postSideEffectNotSuspend(SearchSideEffect.Search(item))
                }
            }
        }
    }
}

/**
 * Shows the results for a submitted keyword. It needs the list of search types first: an error
 * shows a retry that reloads the types, loading shows a spinner, and success shows a tab row over
 * a pager with one video list per type.
 */
@Composable
private fun SearchResult(text: String) {
    val vm = hiltViewModel<SearchVM>()

    val state by vm.collectAsState()

    val viewState = state.videoState
    // A throwable with no message falls back to the fixed "unknown error" text.
    if (viewState is LoadState.Error) {
        val msg = "搜索失败: ${viewState.throwable.message ?: "未知错误"}"
        ErrorLayout(
            Modifier.fillMaxSize(),
            msg = msg,
            onRetry = { vm.initSearchTypes() }
        )
    } else if (viewState is LoadState.Loading) {
        LoadingLayout(Modifier.fillMaxSize(), "搜索中")
    }

    // Only Success goes on to draw tabs. Error and loading have already drawn their layout above,
    // and any other state draws nothing.
    if (viewState !is LoadState.Success) return

    val tabs = viewState.value
    // The page count is a lambda that reads tabs.size. The pager follows the type list from the
    // current Success value.
    val pagerState = rememberPagerState(pageCount = { tabs.size })

    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row {
            Tabs(pagerState, tabs.map { it.name })
        }
        // Each page gets the keyword and its tab's id. VideoList uses the id to pick its own
        // paging flow, so the pages load independently.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) { index ->
            VideoList(text, tabs[index].id)
        }
    }
}

/**
 * A scrollable tab row kept in sync with the pager. The indicator and item styling follow
 * pagerState, and tapping a tab animates the pager to that index.
 */
@Composable
private fun RowScope.Tabs(pagerState: PagerState, list: List<String>) {
    val scope = rememberCoroutineScope()
    AppScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .height(35.dp)
            .weight(1f),
        containerColor = Color.Transparent,
        contentColor = LocalContentColor.current,
        dividerThickness = 0.dp,
        edgePadding = 15.dp,
        indicator = { tabPositions ->
            TabIndicator(
                tabPositions = tabPositions,
                pagerState = pagerState,
                modifier = Modifier.offset(y = 4.dp),
                color = { Color(0xFFFF6666) },
                paddingHorizontal = 20.dp,
                height = 3.dp
            )
        },
        false,
        divider = {},
        tabs = {
            list.forEachIndexed { index, title ->
                TabItem(
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // animateScrollToPage is a suspend function, so it is launched in a
                            // scope remembered with this composable instead of being called from
                            // the click handler.
                            scope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        },
                    pagerState = pagerState,
                    index = index,
                    pageCount = pagerState.pageCount,
                    content = title,
                    selectedContentColor = appColors().titleText,
                    unselectedContentColor = appColors().hintText,
                    selectedContentSize = 18.sp,
                    unselectedContentSize = 16.sp,
                    selectedFontWeight = FontWeight.Medium,
                    unselectedFontWeight = FontWeight.Medium
                )
            }
        }
    )
}

/**
 * Suggestion list for the Search tab. Each entry shows the typed text highlighted, and a tap posts
 * a Search side effect so the top bar fills in and submits that entry.
 */
@Composable
private fun HiltList(
    text: String,
    list: List<String>
) {
    val vm = hiltViewModel<SearchVM>()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors().cardBackground),
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        items(list) { item ->
            Text(
                item highlight text,
                Modifier
                    .fillMaxWidth()
                    .background(appColors().background)
                    .clickable {
                        vm.postSideEffectNotSuspend(SearchSideEffect.Search(item))
                    }
                    .padding(15.dp),
                color = appColors().titleText,
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Paged results for one keyword and type id. It asks the view model to load, then renders the flow
 * the view model stores under typeId.
 */
@Composable
private fun VideoList(text: String, typeId: Int) {
    val vm = hiltViewModel<SearchVM>()
    val state by vm.collectAsState()

    val nav = LocalNavController.current

    // The effect is keyed on both values, so changing either the keyword or the type starts a new
    // load.
    LaunchedEffect(typeId, text) {
        vm.loadSearchList(text, typeId)
    }
    // Until the view model puts a flow for this typeId into state, nothing renders. The next state
    // emission recomposes this page and reaches the list.
    val flow = state.flows[typeId] ?: return
    val items = flow.collectAsLazyPagingItems()
    // Items are keyed by video id, and LazyColumn requires each key within one list to be unique.
    // A tap navigates with the video's id and title.
    StatusLazyColumn(
        items = items,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 15.dp),
        key = items.itemKey { it.id },
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        windowInsets = WindowInsets.systemBars
    ) { video ->
        VideoItem(
            item = video,
            name = text,
            onClick = { navigateToVideo(nav, video.id, video.title) },
        )
    }
}

/**
 * One result row with a fixed height of 110dp. On the left is a cover with its note laid over it;
 * on the right are the highlighted title, the description and scrollable type tags.
 */
@Composable
private fun VideoItem(item: Video, name: String, onClick: () -> Unit) {
    // With three stops, the first two transparent, the gradient stays clear for about the top half
    // and darkens to black at the bottom. That keeps the white note text readable.
    val banner = Brush.verticalGradient(
        listOf(
            Color.Transparent,
            Color.Transparent,
            Color.Black
        )
    )
    Row(
        Modifier
            .fillMaxWidth()
            .height(110.dp)
            .clickableWithoutRipple(onClick = onClick)
    ) {
        // Width comes from the full row height times the ratio, so 110dp gives a cover about 78dp
        // wide. The clip rounds the image, the gradient and the text together.
        Box(
            Modifier
                .fillMaxHeight()
                .aspectRatio(0.7098773f)
                .clip(RoundedCornerShape(10.dp))
        ) {
            NetworkImage(
                item.cover,
                Modifier.matchParentSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier
                .matchParentSize()
                .background(banner))
            Text(
                item.note,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 3.dp),
                color = Color.White,
                fontSize = 12.sp
            )
        }

        // weight(1f) lets the text column take the width left after the cover. The title is cut to
        // one line, while the description can wrap.
        Column(Modifier.weight(1f).padding(start = 10.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
            Text(item.title highlight name, fontSize = 18.sp, color = appColors().titleText, maxLines = 1)
            Text(item.desc, fontSize = 14.sp, color = appColors().subtitleText)
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The tags reuse the chip style with its default empty click, so tapping them does
                // nothing. The row scrolls sideways when the tags are wider than the space.
                item.typeName.forEach {
                    HotItem(it)
                }
            }
        }
    }
}

/**
 * Rounded chip used for history, hot and tag entries. It is clipped before the background and the
 * click, so both the fill and the ripple keep the rounded shape. The padding is inside the click
 * area.
 */
@Composable
private fun HotItem(content: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Box(
        modifier
            .clip(RoundedCornerShape(6.dp))
            .background(appColors().cardBackground)
            .clickable { onClick() }
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = content,
            color = appColors().subtitleText,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/** Marks every occurrence of [keyword] in this text with the accent color. */
private infix fun String.highlight(keyword: String): AnnotatedString {
    // The builder collects plain and styled pieces in order. Concatenated, they always rebuild the
    // whole receiver text.
    val builder = AnnotatedString.Builder()
    var remain = 0
    // remain is the first index not yet appended. An empty receiver skips the loop and returns
    // empty text.
    while (remain < length) {
        // The match is case-sensitive, since indexOf runs with ignoreCase false.
        val startIndex = indexOf(keyword, startIndex = remain)
        // An empty keyword matches at the same index forever
        if (startIndex == -1 || keyword.isEmpty()) {
            builder.append(substring(startIndex = remain))
            break
        } else {
            // Example: "abcab" with keyword "ab". The first match is at 0, so "ab" is styled and
            // remain becomes 2. The next match is at 3, so "c" is appended plain, "ab" is styled,
            // remain becomes 5 and the loop ends.
            val endIndex = startIndex + keyword.length
            builder.append(substring(startIndex = remain, endIndex = startIndex))
            builder.withStyle(SpanStyle(Color(0xFFFF6666))) {
                append(substring(startIndex = startIndex, endIndex = endIndex))
            }
            // Matches do not overlap, because searching resumes after the end of the previous
            // match. "aaa" with "aa" styles only the first two characters.
            remain = endIndex
        }
    }
    return builder.toAnnotatedString()
}
