package app.data.domain

import androidx.compose.runtime.Immutable

/**
 * DanDanPlay 匹配状态
 */
@Immutable
enum class DanDanPlayMatchStatus {
    /**
     * Entry order defines each ordinal and compareTo; reordering entries changes both.
     */
    Disabled,       // 已禁用
    Pending,        // 待处理
    Matched,        // 已匹配
    NotMatched,     // 未匹配
    Failed          // 失败
}
