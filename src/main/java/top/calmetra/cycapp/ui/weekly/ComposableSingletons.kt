/*
 * Holds two composables: a pager page that passes the weekday at page index i of the
 * locale-ordered week to showVideoList, and a grid item that adds bottom space equal to the system
 * bar height.
 */
package top.calmetra.cycapp.ui.weekly

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletons {
    @Composable
    fun PagerScope.pagerPage(i: Int) {
        // Pages are indexed through weekList, so page 0 is the locale's first day, not always
        // Sunday.
        showVideoList(DayOfWeek.weekList[i])
    }

    @Composable
    fun LazyGridItemScope.lazyGridItem() {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}
