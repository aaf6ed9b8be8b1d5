/*
 * Lists the danmaku display areas, each with a stored int, a label and its share of the screen.
 */
package app.data.domain

/**
 * 弹幕显示区域
 */
enum class DanmakuDisplayArea(val value: Int, val displayName: String, val screenRatio: Float) {
    Full(0, "全屏", 1.0f),
    ThreeQuarters(1, "3/4", 0.75f),
    Half(2, "半屏", 0.5f),
    Quarter(3, "1/4", 0.25f);

    companion object {
        val Default = Full

        /**
         * Unknown values, such as 7, fall back to Full.
         */
        fun fromValue(value: Int): DanmakuDisplayArea {
            return entries.find { it.value == value } ?: Full
        }
    }
}
