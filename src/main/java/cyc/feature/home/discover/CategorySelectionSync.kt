/*
 * Stores the category id at a list position into the shared selected-id state; an empty list or a
 * too-large position changes nothing.
 */
package cyc.feature.home.discover

import androidx.compose.runtime.MutableState
import app.data.domain.DiscoverVideoCategory

class CategorySelectionSync(
    private val categories: MutableState<List<DiscoverVideoCategory>>,
    private val selectedCategoryId: MutableState<Int?>
) {
    suspend operator fun invoke(index: Int) {
        if (categories.value.isNotEmpty() && index < categories.value.size) {
            val newId = categories.value[index].id
            // Writes only when the id changes, so reselecting the current category skips the state
            // write.
            if (selectedCategoryId.value == null || newId != selectedCategoryId.value) {
                selectedCategoryId.value = newId
            }
        }
    }
}
