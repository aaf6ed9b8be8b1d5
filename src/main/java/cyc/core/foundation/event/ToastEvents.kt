package cyc.core.foundation.event

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * 默认 Toast 停留时长。
 * 发布事件时若未显式指定时长，将使用此值。
 */
val defaultDuration = 2.5.seconds

/**
 * 订阅 [ToastEvent]，自动对消息做 trim 并校验非空后交付给 [action]。
 *
 * [ToastData] 使用 `data class` 以便通过 `copy` 产出处理后的实例。
 */
suspend fun EventCenter.collectToastEvent(action: suspend (ToastData) -> Unit): Unit = coroutineScope {
    EventCenter.events.collect { event ->
        if (event is ToastEvent) {
            // Each toast runs in its own coroutine, so an action that suspends for the display
            // duration does not delay later toasts.
            launch {
                // Trim before the emptiness check: "  Saved \n" reaches action as "Saved", and
                // whitespace-only text is dropped.
                event.toast.message.trim().also { message ->
                    if (message.isNotEmpty()) {
                        // Only the message changes; duration and icon are kept.
                        val copied = event.toast.copy(message = message)
                        action(copied)
                    }
                }
            }
        }
    }
}

/**
 * 发布一条普通文本 Toast 事件，图标为 [ToastIcon.None]。
 * 消息为空白时静默跳过，不产生事件。
 */
fun EventCenter.showToast(message: String, duration: Duration = defaultDuration) {
    if (message.isBlank()) return

    publish(ToastEvent(ToastData(message, duration, ToastIcon.None)))
}

/**
 * 发布一条成功 Toast 事件，图标为 [ToastIcon.Success]。
 * 消息为空白时静默跳过，不产生事件。
 */
fun EventCenter.showToastSuccess(message: String, duration: Duration = defaultDuration) {
    if (message.isBlank()) return

    publish(ToastEvent(ToastData(message, duration, ToastIcon.Success)))
}

/**
 * 发布一条警告 Toast 事件，图标为 [ToastIcon.Warning]。
 * 默认停留时长为 3.25 秒。
 */
fun EventCenter.showToastWarning(message: String, duration: Duration = 3.25.seconds) {
    if (message.isBlank()) return

    publish(ToastEvent(ToastData(message, duration, ToastIcon.Warning)))
}
