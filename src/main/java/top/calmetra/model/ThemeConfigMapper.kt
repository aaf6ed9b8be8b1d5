/*
 * Converts ThemeConfig to an Int mode; the when has no else branch, so adding a constant breaks
 * compilation.
 */
package top.calmetra.model

/**
 * 主题配置转换为模式值：跟随系统 0，浅色 1，深色 2
 */
fun ThemeConfig.toModeValue(): Int {
    return when (this) {
        ThemeConfig.LIGHT -> 1
        ThemeConfig.DARK -> 2
        ThemeConfig.FOLLOW_SYSTEM -> 0
    }
}
