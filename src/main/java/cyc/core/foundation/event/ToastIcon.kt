package cyc.core.foundation.event

/**
 * Toast 消息的图标类型。
 */
enum class ToastIcon {
    /** 无图标，纯文本 Toast。*/
    None,

    /** 成功图标。*/
    Success,

    /** 警告图标。*/
    Warning,
}
