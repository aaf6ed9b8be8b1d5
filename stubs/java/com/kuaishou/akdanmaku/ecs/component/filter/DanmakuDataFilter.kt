/*
 * Stand-in for AkDanmaku's data filters (com.kuaishou akdanmaku, not served): a filter says which
 * items are not shown; TypeFilter hides the modes added to it, TextColorFilter shows only the
 * colours added to it (all while it holds none).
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

    fun removeFilterItem(mode: Int) {
        modes -= mode
    }

    override fun filter(item: DanmakuItem, timer: DanmakuTimer, config: DanmakuConfig): Boolean =
        item.data.mode in modes
}

class TextColorFilter : DanmakuDataFilter(2) {
    /** Colours as 24-bit RGB. */
    val filterColor = mutableSetOf<Int>()

    override fun filter(item: DanmakuItem, timer: DanmakuTimer, config: DanmakuConfig): Boolean =
        filterColor.isNotEmpty() && (item.data.textColor and 0xFFFFFF) !in filterColor
}
