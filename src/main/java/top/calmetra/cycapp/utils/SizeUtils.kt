package top.calmetra.cycapp.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Composable: the large-screen check, true on a screen whose shorter side is at least 600 dp
 * (a tablet).
 */
@Composable
fun isPadMode(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600
