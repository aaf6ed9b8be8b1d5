/*
 * Wraps each page's icon and screen composable in a stored lambda that MainPage reads, so every
 * page reuses the same instances. Icon lambdas pass the selected flag into a vector builder and
 * draw the result untinted, while screen lambdas just call the page's screen. pagerPageLambda
 * draws a pager page by indexing getTabs(), so pager order follows that list.
 */
package top.calmetra.cycapp.ui.main

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.icon.meIcon
import theme.icon.rememberDiscoverIcon
import theme.icon.rememberHomeIcon
import theme.icon.rememberWeeklyIcon
import top.calmetra.cycapp.ui.discover.Discover
import top.calmetra.cycapp.ui.home.Home
import top.calmetra.cycapp.ui.me.meScreen
import top.calmetra.cycapp.ui.weekly.WeeklyScreen

// Icon and screen lambdas for the main screen's pages, plus the pager page lambda.
object MainScreenLambdas {

    val homeIconLambda: @Composable (selected: Boolean) -> Unit = { selected ->
        renderHomeIcon(selected)
    }

    val homeScreenLambda: @Composable () -> Unit = {
        renderHomeScreen()
    }

    val weeklyIconLambda: @Composable (selected: Boolean) -> Unit = { selected ->
        renderWeeklyIcon(selected)
    }

    val weeklyScreenLambda: @Composable () -> Unit = {
        renderWeeklyScreen()
    }

    val discoverIconLambda: @Composable (selected: Boolean) -> Unit = { selected ->
        renderDiscoverIcon(selected)
    }

    val discoverScreenLambda: @Composable () -> Unit = {
        renderDiscoverScreen()
    }

    val meIconLambda: @Composable (selected: Boolean) -> Unit = { selected ->
        renderMeIcon(selected)
    }

    val meScreenLambda: @Composable () -> Unit = {
        renderMeScreen()
    }

    /**
     * The page number is used directly as an index into getTabs(), so pager page 2 draws the third
     * entry's content.
     */
    val pagerPageLambda: @Composable PagerScope.(page: Int) -> Unit = { page ->
        renderPagerPage(page)
    }

    @Composable
    private fun renderHomeIcon(selected: Boolean) {
        // Color.Unspecified applies no tint, so the vector's own colors show, and selection
        // changes the look only through the vector passed in; the null contentDescription gives
        // accessibility services no label.
        Icon(
            imageVector = rememberHomeIcon(selected),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }

    @Composable
    private fun renderHomeScreen() {
        Home()
    }

    @Composable
    private fun renderWeeklyIcon(selected: Boolean) {
        Icon(
            imageVector = rememberWeeklyIcon(selected),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }

    @Composable
    private fun renderWeeklyScreen() {
        WeeklyScreen()
    }

    @Composable
    private fun renderDiscoverIcon(selected: Boolean) {
        Icon(
            imageVector = rememberDiscoverIcon(selected),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }

    @Composable
    private fun renderDiscoverScreen() {
        Discover()
    }

    @Composable
    private fun renderMeIcon(selected: Boolean) {
        // Unlike the other three icons, this vector comes from meIcon rather than a
        // remember-prefixed builder.
        Icon(
            imageVector = meIcon(selected),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }

    @Composable
    private fun renderMeScreen() {
        meScreen()
    }

    @Composable
    private fun PagerScope.renderPagerPage(page: Int) {
        // getTabs() is called on every composition of a page, and the entry's content lambda runs
        // inside the pager scope.
        getTabs()[page].content()
    }
}
