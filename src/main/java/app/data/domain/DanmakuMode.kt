/*
 * Maps numeric danmaku mode codes to modes; declaration order does not follow the codes, so
 * ordinal is not the code.
 */
package app.data.domain

/**
 * 弹幕模式
 */
enum class DanmakuMode {
    Rolling,        // 滚动弹幕 (1)
    ReverseRolling, // 逆向滚动 (6)
    TopFixed,       // 顶部固定 (5)
    BottomFixed,    // 底部固定 (4)
    Special,        // 特殊弹幕 (7)
    Scripted;       // 代码弹幕 (8)

    companion object {
        /**
         * Any unlisted code, such as 0 or 2, becomes Rolling, the same as code 1.
         */
        fun fromValue(value: Int): DanmakuMode {
            return when (value) {
                1 -> Rolling
                6 -> ReverseRolling
                5 -> TopFixed
                4 -> BottomFixed
                7 -> Special
                8 -> Scripted
                else -> Rolling
            }
        }
    }
}
