/*
 * Stand-in for AkDanmaku (com.kuaishou akdanmaku, not served): the settings of a danmaku player,
 * with only the members cyc.core.danmaku uses. The stand-in lays out and filters every frame, so
 * the update* calls only count changes.
 */
package com.kuaishou.akdanmaku

import com.kuaishou.akdanmaku.ecs.component.filter.DanmakuDataFilter

class DanmakuConfig {
    /** Opacity of the drawn danmaku, 0..1. */
    var alpha: Float = 1f
    var textSizeScale: Float = 1f
    /** Part of the view's height (from the top) that danmaku may use, 0..1. */
    var screenPart: Float = 1f
    var visibility: Boolean = true
    /** An item that any of these filters accepts is not shown. */
    var dataFilter: List<DanmakuDataFilter> = emptyList()

    /** How many changes were announced; the player takes a new config as one more. */
    var changes: Int = 0
        private set

    fun updateMeasure() { changes++ }
    fun updateLayout() { changes++ }
    fun updateCache() { changes++ }
    fun updateRetainer() { changes++ }
    fun updateVisibility() { changes++ }
    fun updateFilter() { changes++ }
}
