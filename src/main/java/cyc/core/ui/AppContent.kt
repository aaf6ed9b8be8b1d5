/*
 * Sets an activity's Compose content inside an edge-to-edge window and the app theme. The
 * extension first configures the window and keeps the insets controller it returns. It then passes
 * that controller to a private composable. That composable sets the system bar icon contrast from
 * the theme's color scheme and exposes the activity, its window and the controller to the content
 * through composition locals.
 */
package cyc.core.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import cyc.core.foundation.extensions.setupImmersiveWindow
import app.core.ui.util.LocalComponentActivity
import app.core.ui.util.LocalWindow
import app.core.ui.util.LocalWindowInsetsController

/**
 * 统一的 Activity 内容设置入口。
 *
 * ## 处理内容
 * - 设置沉浸式窗口（edge-to-edge）
 * - 应用透明状态栏和导航栏
 * - 设置主题颜色
 * - 提供 Window 相关的 CompositionLocal（Window, WindowInsetsController）
 * - 动态更新系统栏图标颜色以适配亮/暗主题
 *
 * ## 使用示例
 *
 * ```kotlin
 * override fun onCreate(savedInstanceState: Bundle?) {
 *     super.onCreate(savedInstanceState)
 *
 *     // 最简用法
 *     setAppContent {
 *         MyAppContent()
 *     }
 * }
 * ```
 *
 * @param content 应用内容 Composable
 */
fun ComponentActivity.setAppContent(
    content: @Composable () -> Unit,
) {
    // 设置沉浸式窗口
    val windowInsetsController =
        window.setupImmersiveWindow(
            lightStatusBar = false,
            lightNavigationBar = false,
        )

    // The controller captured above is created once per call, before composition starts, and every
    // recomposition reuses it.
    setContent {
        AppContentInternal(
            windowInsetsController = windowInsetsController,
            componentActivity = this,
            content = content,
        )
    }
}

/**
 * Reads isDark() inside CycTheme so that LocalColorScheme resolves to the scheme this theme
 * provides.
 */
@Composable
private fun AppContentInternal(
    windowInsetsController: WindowInsetsControllerCompat,
    componentActivity: ComponentActivity,
    content: @Composable () -> Unit,
) {
    cyc.core.ui.CycTheme(
        content = {
            // 检测暗色主题
            val isDarkTheme = LocalColorScheme.current.isDark()

            // 当主题变化时，动态更新系统栏图标颜色
            // 在生命周期 resume 时应用系统栏外观设置
            LifecycleResumeEffect(isDarkTheme) {
                // 立即应用一次
                windowInsetsController.setAppearanceLightStatusBars(!isDarkTheme)
                // Light appearance means dark icons, so a dark theme passes false to both calls
                // and light themes pass true; the effect reruns on each resume and whenever
                // isDarkTheme changes.
                windowInsetsController.setAppearanceLightNavigationBars(!isDarkTheme)

                // Nothing is reverted on pause or disposal, so the last applied icon colors stay
                // on the window.
                onPauseOrDispose {
                    // 暂停时不需要特殊处理
                }
            }

            // 提供 Window 相关的 CompositionLocal
            CompositionLocalProvider(
                LocalComponentActivity provides componentActivity,
                LocalWindowInsetsController provides windowInsetsController,
                LocalWindow provides componentActivity.window,
                content = content,
            )
        },
    )
}
