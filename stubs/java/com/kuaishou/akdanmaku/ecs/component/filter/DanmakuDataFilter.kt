/*
 * Stand-in for AkDanmaku's data filters (com.kuaishou akdanmaku, not served): a filter says which
 * items are not shown; TypeFilter hides the modes added to it.
 */
package com.kuaishou.akdanmaku.ecs.component.filter

import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.utils.DanmakuTimer

abstract class DanmakuDataFilter(val filterParams: Int) {
    /** True when the item is to be hidden. */
    abstract fun filter(item: DanmakuItem, timer: DanmakuTimer, config: DanmakuConfig): Boolean
}

class TypeFilter : DanmakuDataFilter(1) {
    private val modes = mutableSetOf<Int>()

    fun addFilterItem(mode: Int) {
        modes += mode
    }

    override fun filter(item: DanmakuItem, timer: DanmakuTimer, config: DanmakuConfig): Boolean =
        item.data.mode in modes
}
