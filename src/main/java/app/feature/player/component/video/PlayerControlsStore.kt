/*
 * Holds the Compose-observable visibility state for a video player's control layer, its six side
 * panels and its edge-mask and lock overlays, and keeps that state in step with the player, the
 * system bars and the gesture lock. Each show method for a panel first clears the overlays and
 * then sets the panel flag after a 200 ms delay, in a coroutine on the retained scope.
 * toggleControls closes every panel when the controls go away, while toggleLock and toggleEdgeMask
 * keep the local edge-mask flag matched with the player's own edge mask. The four lateinit
 * collaborators must be assigned before any method that reads them is called; hideControls is the
 * only method that checks for this first.
 */
package app.feature.player.component.video

import androidx.compose.runtime.mutableStateOf
import composestate.mutableBoolState
import cyc.core.ui.retained.RetainedScopeHolder2
import app.core.ui.util.BarsVisibility
import cyc.feature.player.PlayerStore
import cyc.feature.player.util.PlayerGestureState
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 播放器控制层状态/动作整合。
 */
class PlayerControlsStore(
    initialControlsVisible: Boolean
) : RetainedScopeHolder2() {
    /**
     * Used by resetOverlays, toggleEdgeMask and toggleLock to drive the player's edge mask;
     * reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var playerStore: PlayerStore
    /**
     * toggleControls shows or hides this together with the controls, and hideControls skips it
     * while it is still unassigned.
     */
    lateinit var screenOrientation: BarsVisibility
    /** The activity's orientation: landscape is fullscreen. */
    lateinit var orientation: BarsVisibility
    /**
     * Source of gestureLocked, which toggleLock flips and which isLocked and toggleEdgeMask read.
     */
    lateinit var gestureState: PlayerGestureState
    private val controlsVisible = mutableBoolState(initialControlsVisible)
    private val lockVisible = mutableBoolState(false)
    private val edgeMaskVisible = mutableBoolState(false)
    private val progressVisible = mutableBoolState(false)
    /**
     * Backs the position property; nothing else in this class reads or writes it.
     */
    private val positionMark = mutableStateOf(Duration.ZERO)
    private val superResolutionVisible = mutableBoolState(false)
    private val danmakuSettingsVisible = mutableBoolState(false)
    private val episodeSelectionVisible = mutableBoolState(false)
    private val danmakuSendVisible = mutableBoolState(false)
    private val playSourceSelectionVisible = mutableBoolState(false)
    private val speedSelectionVisible = mutableBoolState(false)

    fun hideEpisodeSelection() = setEpisodeSelectionVisible(false)
    fun hidePlaySourceSelection() = setPlaySourceSelectionVisible(false)
    fun hideSpeedSelection() = setSpeedSelectionVisible(false)
    fun hideSuperResolution() = setSuperResolutionVisible(false)
    private fun setControlsVisible(value: Boolean) {
        controlsVisible.setBoolean(value)
    }

    fun setDanmakuSendVisible(value: Boolean) {
        danmakuSendVisible.setBoolean(value)
    }

    fun setDanmakuSettingsVisible(value: Boolean) {
        danmakuSettingsVisible.setBoolean(value)
    }

    /**
     * Each getter reads the Compose state, so a composable that reads it recomposes when the
     * matching setter changes the flag.
     */
    val isControlsVisible get() = controlsVisible.asBooleanState().value
    val isDanmakuSendVisible get() = danmakuSendVisible.asBooleanState().value
    val isDanmakuSettingsVisible get() = danmakuSettingsVisible.asBooleanState().value
    val isEdgeMaskVisible get() = edgeMaskVisible.asBooleanState().value
    val isEpisodeSelectionVisible get() = episodeSelectionVisible.asBooleanState().value
    val isLockVisible get() = lockVisible.asBooleanState().value
    val isPlaySourceSelectionVisible get() = playSourceSelectionVisible.asBooleanState().value

    val isProgressVisible get() = progressVisible.asBooleanState().value
    val isSpeedSelectionVisible get() = speedSelectionVisible.asBooleanState().value
    val isSuperResolutionVisible get() = superResolutionVisible.asBooleanState().value
    var position: Duration
        get() = positionMark.value
        set(value) {
            positionMark.value = value
        }

    fun setProgressVisible(value: Boolean) {
        progressVisible.setBoolean(value)
    }

    fun setLockVisible(value: Boolean) {
        lockVisible.setBoolean(value)
    }

    fun setEdgeMaskVisible(value: Boolean) {
        edgeMaskVisible.setBoolean(value)
    }

    fun setEpisodeSelectionVisible(value: Boolean) {
        episodeSelectionVisible.setBoolean(value)
    }

    fun setPlaySourceSelectionVisible(value: Boolean) {
        playSourceSelectionVisible.setBoolean(value)
    }

    fun setSpeedSelectionVisible(value: Boolean) {
        speedSelectionVisible.setBoolean(value)
    }

    fun setSuperResolutionVisible(value: Boolean) {
        superResolutionVisible.setBoolean(value)
    }

    /**
     * Fullscreen is the landscape orientation: orientation requests it, and VideoPlayer sets this
     * flag from orientation at each configuration change.
     */
    private val fullscreen = mutableBoolState(false)
    val isFullscreen get() = fullscreen.asBooleanState().value
    fun setFullscreen(value: Boolean) = fullscreen.setBoolean(value)
    /**
     * Only asks orientation to show or hide; isFullscreen changes only when setFullscreen is
     * called afterwards.
     */
    fun toggleFullscreen() = if (isFullscreen) orientation.hide() else orientation.show()
    val isLocked get() = gestureState.gestureLocked
    /**
     * True when any one of the six panel flags is set; controls, progress, lock and edge mask do
     * not count as panels.
     */
    val isPanelVisible
        get() = isSuperResolutionVisible || isDanmakuSettingsVisible || isEpisodeSelectionVisible ||
            isDanmakuSendVisible || isSpeedSelectionVisible || isPlaySourceSelectionVisible

    /** Closes whichever panel is open. */
    fun hidePanel() {
        hideSuperResolution()
        hideDanmakuSettings()
        hideEpisodeSelection()
        hideDanmakuSend()
        hideSpeedSelection()
        hidePlaySourceSelection()
    }

    /** Hides the controls alone; an open panel stays. */
    fun hideControls() {
        // Guarded so the controls flag can still be cleared before screenOrientation has been
        // assigned.
        if (::screenOrientation.isInitialized) screenOrientation.hide()
        setControlsVisible(false)
    }

    /**
     * 重置控制区域的临时覆盖层。
     */
    fun resetOverlays() {
        setEdgeMaskVisible(false)
        setLockVisible(false)
        // Clears the player's edge mask as well as the flag, so the two agree before a panel
        // opens.
        playerStore.player.setEdgeMaskEnabled(false)
    }

    fun hideDanmakuSend() {
        setDanmakuSendVisible(false)
    }

    fun hideDanmakuSettings() {
        setDanmakuSettingsVisible(false)
    }

    fun showDanmakuSend() {
        resetOverlays()
        // 延迟 200ms 打开
        coroutineScope.launch {
            delay(200)
            setDanmakuSendVisible(true)
        }
    }

    fun showDanmakuSettings() {
        resetOverlays()
        coroutineScope.launch {
            // 延迟 200ms 打开
            delay(200)
            setDanmakuSettingsVisible(true)
        }
    }

    fun showEpisodeSelection() {
        resetOverlays()
        // 延迟 200ms 打开
        coroutineScope.launch {
            delay(200)
            setEpisodeSelectionVisible(true)
        }
    }

    fun showPlaySourceSelection() {
        resetOverlays()
        // 延迟 200ms 打开
        coroutineScope.launch {
            delay(200)
            setPlaySourceSelectionVisible(true)
        }
    }

    fun showSpeedSelection() {
        resetOverlays()
        // 延迟 200ms 打开
        coroutineScope.launch {
            delay(200)
            setSpeedSelectionVisible(true)
        }
    }

    fun showSuperResolutionSample() {
        resetOverlays()
        // 延迟 200ms 打开
        coroutineScope.launch {
            delay(200)
            setSuperResolutionVisible(true)
        }
    }

    fun toggleEdgeMask() {
        // Example: locked with the controls shown and the lock button hidden, a tap shows the lock
        // button and returns, leaving the edge mask untouched.
        if (gestureState.gestureLocked && isControlsVisible) {
            // 如果处于锁定状态，切换锁定按钮显示
            setLockVisible(!isLockVisible)
            return
        }
        // The local flag and the player's mask are each flipped, so they stay equal only if they
        // were equal before, e.g. both off turn into both on.
        setEdgeMaskVisible(!isEdgeMaskVisible)
        // 切换边距蒙板
        playerStore.player.toggleEdgeMask()
    }

    /**
     * 切换控制层显示状态。
     */
    fun toggleControls() {
        // control holds the new visibility; for example, controls that are shown give false, so
        // the bars are hidden and all six panels are closed before the flag is cleared, while
        // showing the controls reopens no panel.
        val control = !isControlsVisible
        if (control) {
            screenOrientation.show()
        } else {
            screenOrientation.hide()
            hideSuperResolution()
            hideDanmakuSettings()
            hideEpisodeSelection()
            hideDanmakuSend()
            hideSpeedSelection()
            hidePlaySourceSelection()
        }
        setControlsVisible(control)
    }

    fun toggleLock() {
        // The flag is flipped first and the branch reads the new value; unlocking always
        // re-enables the edge mask, even if it was off before the lock was set.
        gestureState.gestureLocked = !gestureState.gestureLocked
        if (gestureState.gestureLocked) {
            // 锁定时隐藏边距蒙板，只显示解锁按钮
            setEdgeMaskVisible(false)
            setLockVisible(true)
            playerStore.player.setEdgeMaskEnabled(false)
        } else {
            // 解锁时显示边距蒙板，隐藏锁定按钮
            setEdgeMaskVisible(true)
            setLockVisible(false)
            playerStore.player.setEdgeMaskEnabled(true)
        }
    }
}
