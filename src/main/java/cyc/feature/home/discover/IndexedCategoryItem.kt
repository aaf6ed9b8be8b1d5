/*
 * Renders one chip in a lazy category row, taking its label by item index and marking it selected
 * when that index matches selectedIndex.
 */
package cyc.feature.home.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cyc.core.ui.ThemeColors

class IndexedCategoryItem(
    private val labels: List<String>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val colors: ThemeColors
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val label = labels[index]
        val isSelected = (index == selectedIndex)
        // Remembered per callback and index, so recomposition reuses the same click object.
        val onClick = remember(onSelect, index) { CategoryClick(onSelect, index) }
        showFilterChip(label, isSelected, onClick, colors)
    }
}
