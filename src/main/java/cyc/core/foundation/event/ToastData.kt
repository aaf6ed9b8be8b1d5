package cyc.core.foundation.event

import kotlin.time.Duration

/**
 * Toast 的数据载体，包含消息文本、停留时长与图标类型。
 */
data class ToastData(
    val message: String,
    val duration: Duration,
    val icon: ToastIcon,
)
