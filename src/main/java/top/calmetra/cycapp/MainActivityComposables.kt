package top.calmetra.cycapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.calmetra.cycapp.ui.splash.SplashScreen

object MainActivityComposables {
    val content: @Composable (PaddingValues) -> Unit = { paddingValues ->
        MainActivityContent(paddingValues)
    }

    @Composable
    fun MainActivityContent(paddingValues: PaddingValues) {
            AppNav(Modifier)

            // The splash shows beside AppNav until onClose clears VisibilityState.visible, which
            // keeps it from returning on recomposition.
            if (VisibilityState.visible) {
                SplashScreen(onClose = { dismissSplash() })
            }
    }

    private fun dismissSplash() {
        VisibilityState.visible = false // 关闭 Splash 界面
    }
}
