/*
 * Stand-in for AkDanmaku (com.kuaishou akdanmaku, not served): the settings of a danmaku player,
 * with only the members cyc.core.danmaku uses.
 */
package com.kuaishou.akdanmaku

import com.kuaishou.akdanmaku.ecs.component.filter.DanmakuDataFilter

class DanmakuConfig(
    /** Opacity of the drawn danmaku, 0..1. */
    var alpha: Float = 1f,
    var textSizeScale: Float = 1f,
    /** Part of the view's height (from the top) that danmaku may use, 0..1. */
    var screenPart: Float = 1f,
    var visibility: Boolean = true,
    /** An item that any of these filters accepts is not shown. */
    var dataFilter: List<DanmakuDataFilter> = emptyList(),
) {

    // The stand-in measures, lays out and filters every frame, so these announce nothing new.
    fun updateMeasure() {}
    fun updateLayout() {}
    fun updateCache() {}
    fun updateRetainer() {}
    fun updateVisibility() {}
    fun updateFilter() {}
}
