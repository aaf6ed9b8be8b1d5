/*
 * Builds the main screen as a Scaffold: a horizontal pager of the tab pages, a bottom navigation
 * bar and a snackbar host. MainScreen creates one PagerState that both the bar and the pager
 * share. Tapping a bar item launches a jump to that page, and each item shows as selected when its
 * index matches the pager's current page. Swiping is disabled, so the bar is the only control here
 * that changes pages. The snackbar host state is also provided through LocalSnackbarHostState, so
 * content further down can post to the same host.
 */
package top.calmetra.cycapp.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import theme2.getCurrentAppearance

import top.calmetra.cycapp.ui.common.LocalSnackbarHostState
import top.calmetra.cycapp.utils.isPadMode

/**
 * Position in this list is both the pager page index and the bar item index, so reordering it
 * moves the page and its item together.
 */
private val tabs = listOf(HomePage, WeeklyPage, DiscoverPage, MePage)
/**
 * Passed to the pager as a function reference, so the page count is read from the list's size,
 * which is 4 here.
 */
private fun getPageCount() = tabs.size

@Composable
fun MainScreen() {
    // Remembered across recompositions and shared by the bar and the pager, so both always agree
    // on the current page.
    val pagerState = rememberPagerState(pageCount = ::getPageCount)
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Pages calling LocalSnackbarHostState get this same instance, so their messages appear in the
    // Scaffold's host.
    CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
        scaffoldContent(pagerState, scope, snackbarHostState)
    }
}

@Composable
private fun scaffoldContent(
    pagerState: PagerState,
    scope: kotlinx.coroutines.CoroutineScope,
    snackbarHostState: SnackbarHostState
) {
    // Only the bottom system bar inset reaches the content, so the padding handed to the pager
    // leaves the top edge unpadded.
    val windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Bottom)

    Scaffold(
        bottomBar = { bottomBar(pagerState, scope) },
        snackbarHost = { snackbarContent(snackbarHostState) },
        contentWindowInsets = windowInsets,
        content = { paddingValues -> pagerContent(pagerState, paddingValues) },
    )
}

@Composable
private fun bottomBar(pagerState: PagerState, scope: kotlinx.coroutines.CoroutineScope) {
    // Centers the bar on wide screens, where its width is capped at 500dp.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The bar applies the navigation-bar insets as padding itself and gives NavigationBar zero
        // insets, so they are not counted twice; its height is 50dp when isPadMode() returns true
        // and 60dp otherwise.
        NavigationBar(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.navigationBars)
                .widthIn(max = 500.dp)
                .height(if (isPadMode()) 50.dp else 60.dp),
            containerColor = getCurrentAppearance().navigationBarColor,
            tonalElevation = 0.dp,
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) { navigationBarContent(pagerState, scope) }
    }
}

@Composable
private fun RowScope.navigationBarContent(
    pagerState: PagerState,
    scope: kotlinx.coroutines.CoroutineScope
) {
    // A transparent indicator removes the highlight shape, leaving the icon drawn for the selected
    // state as the only cue.
    val colors = NavigationBarItemDefaults.colors()
        .copy(selectedIndicatorColor = Color.Transparent)

    tabs.forEachIndexed { index, mainPage ->
        val selected = pagerState.currentPage == index
        NavigationBarItem(
            selected = selected,
            onClick = { scrollToTab(scope, pagerState, index) },
            icon = { navigationItemContent(mainPage, selected) },
            alwaysShowLabel = true,
            colors = colors
        )
    }
}

private fun scrollToTab(
    scope: kotlinx.coroutines.CoroutineScope,
    pagerState: PagerState,
    index: Int
) {
    // scrollToPage suspends, so it needs a coroutine; it jumps without animating, so tapping index
    // 2 from page 0 shows page 2 without passing page 1.
    scope.launch {
        pagerState.scrollToPage(index)
    }
}

@Composable
private fun navigationItemContent(mainPage: MainPage, selected: Boolean) {
    // Each page draws its own icon, given whether it is selected.
    mainPage.icon(selected)
}

@Composable
private fun snackbarContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier.windowInsetsPadding(WindowInsets.ime)
    )
}

@Composable
private fun pagerContent(pagerState: PagerState, paddingValues: PaddingValues) {
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        userScrollEnabled = false,
        pageContent = { page ->
            tabs[page].content()
        }
    )
}
