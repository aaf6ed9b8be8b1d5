/*
 * Lists the three theme choices: follow the system setting, light or dark.
 */
package top.calmetra.model

enum class ThemeConfig {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK,
}
