/*
 * Builds danmaku filters from a set of enabled keys and fetches the player screen view model from
 * the composition.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.Composable
import com.kuaishou.akdanmaku.ecs.component.filter.DanmakuDataFilter
import com.kuaishou.akdanmaku.ecs.component.filter.TextColorFilter
import com.kuaishou.akdanmaku.ecs.component.filter.TypeFilter
import top.calmetra.cycapp.ViewModelLocal

/**
 * Mutates and returns the given filters. Each DanmakuFilterType entry whose key is in filter is
 * added to typeFilter and otherwise removed, with a null filterType treated as 0, while the key
 * "color" instead adds 0xffffff to colorFilter or clears it. For example, {"color"} leaves
 * 0xffffff in colorFilter and removes every other entry's type.
 */
internal fun buildDanmakuFilters(
    filter: Set<String>,
    colorFilter: TextColorFilter = TextColorFilter(),
    typeFilter: TypeFilter = TypeFilter(),
): List<DanmakuDataFilter> {
    if (filter.contains("color")) {
        colorFilter.filterColor.add(0xffffff)
    } else {
        colorFilter.filterColor.clear()
    }
    for (item in DanmakuFilterType.entries) {
        if (filter.contains(item.key)) {
            if (item.key == "color") {
                colorFilter.filterColor.add(0xffffff)
            } else {
                typeFilter.addFilterItem(item.filterType ?: 0)
            }
        } else {
            if (item.key == "color") {
                colorFilter.filterColor.clear()
            } else {
                typeFilter.removeFilterItem(item.filterType ?: 0)
            }
        }
    }
    return listOf(colorFilter, typeFilter)
}

@Composable
fun currentPlayerScreenVM(): BasePlayerScreenVM<*, *> {
    // The as-cast throws if the local view model is not a BasePlayerScreenVM.
    return ViewModelLocal.getLocalViewModel().current as BasePlayerScreenVM<*, *>
}
