/*
 * Reports every danmaku item whose text RGB is anything other than pure white.
 */
package cyc.core.danmaku

import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.ecs.component.filter.DanmakuDataFilter
import com.kuaishou.akdanmaku.utils.DanmakuTimer

/**
 * 文本颜色过滤器：弹幕文字颜色不是白色（0xffffff）时返回 true。
 */
class TextColorFilter2 : DanmakuDataFilter(8) {
    override fun filter(item: DanmakuItem, timer: DanmakuTimer, config: DanmakuConfig): Boolean {
        // The mask drops the top byte, so only RGB is compared: 0xFFFF0000 gives 0xFF0000 and
        // returns true, while 0xFFFFFFFF returns false.
        return (item.data.textColor and 0xFFFFFF) != 0xFFFFFF
    }
}
