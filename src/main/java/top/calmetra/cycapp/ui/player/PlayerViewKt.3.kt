/*
 * Hosts a danmaku overlay view inside Compose and keeps the view model's danmakuPlayer in step
 * with the screen state. Keyed effects push the selection, seek position, play or pause, playlist
 * data, config and filters to the player. They also save config and filter changes through the
 * view model, and feed it the sampled buffered position. Disposal clears the player's reference to
 * the view.
 */
package top.calmetra.cycapp.ui.player

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.ecs.component.filter.TextColorFilter
import com.kuaishou.akdanmaku.ecs.component.filter.TypeFilter
import com.kuaishou.akdanmaku.ui.DanmakuView
import kotlinx.coroutines.flow.sample
import org.orbitmvi.orbit.compose.collectAsState
import kotlin.time.Duration.Companion.seconds

@Composable
private fun DanmakuView(
    modifier: Modifier,
    state: PlayerUiState2
) {
    val vm = getCurrentPlayerScreenVM()
    val screenState by vm.collectAsState()
    val player = vm.danmakuPlayer

    val ctx = LocalContext.current
    // Remembered so one view instance survives recompositions; AndroidView's factory and onRelease
    // both receive this instance.
    val danmakuView = remember {
        DanmakuView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    if (state.isDanmakuVisible) {
        AndroidView(
            factory = { createDanmakuView(danmakuView, it) },
            modifier = modifier,
            onRelease = {
                stopAndDetachDanmaku(player, danmakuView, it)
            }
        )

        val selectedDanmaku = state.selectedDanmaku

        LaunchedEffect(selectedDanmaku) {
            player.hold(state.selectedDanmaku)
        }

        LaunchedEffect(player) {
            // The view's own player reference is cleared before the player binds it; this reruns
            // only when the player instance changes.
            danmakuView.danmakuPlayer = null
            player.bindView(danmakuView)
        }

        // 同步弹幕进度
        val duration = screenState.durationMs
        // Keyed on duration, so each new duration reruns it, but the seek happens only while
        // loading.
        LaunchedEffect(player, duration) {
            if (state.showLoading) {
                player.seekTo(state.bufferedMs.longValue)
            }
        }

        LaunchedEffect(state.isFullscreen, state.autoPlay) {
            // Plays only when fullscreen and autoPlay is false; fullscreen with autoPlay true, or
            // any non-fullscreen state, pauses.
            if (state.isFullscreen && !state.autoPlay) {
                player.start()
            } else {
                player.pause()
            }
        }
    }

    // 订阅播放进度流，转发给 ViewModel
    LaunchedEffect(Unit) {
        // Runs even when danmaku are hidden; sample keeps only the latest value per second, so
        // 1000, 1400, 1900 within one second forward just 1900.
        snapshotFlow { state.bufferedMs.longValue }
            .sample(1.seconds)
            .collect(DanmakuTimeCollector(vm))
    }

    // 播单变化时更新弹幕数据
    val playlist = screenState.playlist
    LaunchedEffect(player, playlist) {
        player.updateData(screenState.playlist)
    }

    // 运行时弹幕配置变化时保存
    val previousConfig = state.danmakuConfig
    LaunchedEffect(player, previousConfig) {
        player.updateConfig(state.danmakuConfig)
        // A config equal to a default DanmakuConfig is applied to the player but not saved.
        if (state.danmakuConfig != DanmakuConfig()) {
            vm.saveDanmakuConfig(state.danmakuConfig)
        }
    }

    // 黑名单过滤变化时合并到 danmakuConfig 并保存
    val blockedDanmakuTypes = state.blockedDanmakuTypes
    LaunchedEffect(player, blockedDanmakuTypes) {
        val currentConfig = state.danmakuConfig
        // A null block list leaves the config untouched.
        val currentBlocked = state.blockedDanmakuTypes ?: return@LaunchedEffect

        // 从当前配置中提取缓存的颜色和位置过滤器
        val cachedColorFilter = currentConfig.dataFilter
            .filterIsInstance<TextColorFilter>()
            .firstOrNull() ?: TextColorFilter()

        // If either filter is missing, a fresh default instance is used instead.
        val cachedTypeFilter = currentConfig.dataFilter
            .filterIsInstance<TypeFilter>()
            .firstOrNull()

        // 使用统一的辅助函数构建过滤器列表
        val updatedFilters = buildDanmakuFilters(
            blockedDanmakuTypes = currentBlocked,
            cachedColorFilter = cachedColorFilter,
            cachedTypeFilter = cachedTypeFilter ?: TypeFilter(),
        )

        val updatedConfig = currentConfig.copy(dataFilter = updatedFilters)
        state.setDanmakuConfig(updatedConfig)
        // updateFilter is called on the config read back from state after the copy is stored.
        state.danmakuConfig.updateFilter()
        vm.saveDanmakuFilter(currentBlocked)
    }

    DisposableEffect(player) {
        onDispose {
            player.danmakuView = null
        }
    }
}

/**
 * Hides the controls and shows the source panel.
 */
private fun PlayerUiState2.resetUiState() {
    setIsControlsVisible(false)
    showSourcePanel.value = true
}
