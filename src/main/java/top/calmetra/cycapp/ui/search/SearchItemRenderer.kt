/*
 * Renders one search suggestion row from a list of strings, highlighting the keyword and posting a
 * search side effect when the row is tapped.
 */
package top.calmetra.cycapp.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme2.getCurrentAppearance
import top.calmetra.cycapp.ui.common.alphaClickable

class SearchItemRenderer(
    private val items: List<String>,
    private val vm: SearchVM,
    private val keyword: String
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // Reads by position, so index must lie within items or the list lookup throws.
        val item = items[index]
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(getCurrentAppearance().background)
                .alphaClickable {
                    // Tapping posts a Search effect carrying the full row text, not just the
                    // keyword, through the view model.
                    vm.postSideEffectNotSuspend(SearchSideEffect.Search(item))
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Shows the row text with keyword matches styled by highlightKeyword, padded 10dp
            // inside the full-width box.
            Text(
                text = highlightKeyword(item, keyword),
                modifier = Modifier.padding(10.dp),
                color = getCurrentAppearance().text,
                fontSize = 14.sp,
            )
        }
    }
}
