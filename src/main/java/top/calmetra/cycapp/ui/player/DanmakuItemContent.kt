/*
 * Lays out one option of a lazy list by its index and marks it selected when its value equals
 * selectedValue, while the caller-supplied content draws it. Clicking an unselected option writes
 * its value into selectedState and then calls onSelect.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class DanmakuItemContent(
    private val options: List<PlayerOption>,
    private val selectedValue: Any?,
    private val selectedState: MutableState<Any?>,
    private val onSelect: (PlayerOption) -> Unit,
    private val content: @Composable (isSelected: Boolean, option: PlayerOption) -> Unit,
) : @Composable LazyItemScope.(item: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val option = options[index]
        // Selection is judged against selectedValue, which is fixed at construction, not against
        // the current content of selectedState.
        val isSelected = selectedValue == option.value
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(12.dp)
                .clickable {
                    if (!isSelected) {
                        selectedState.value = option.value
                        onSelect(option)
                    }
                },
        ) {
            content(isSelected, option)
        }
    }
}
