/*
 * Keeps the player screen's UI state as Compose snapshot state, so any composable that reads a
 * property recomposes when that property changes. Properties declared with `by` are read and
 * written as plain values. The ones exposed as MutableState or MutableLongState are used through
 * `.value`, and the holder itself can be passed to other code. There are no methods, and every
 * field starts from the default given here.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem

/**
 * 播放器界面的可观察状态
 */
class PlayerUiState2 {
    var showLoading by mutableStateOf(false)
    var isDragging by mutableStateOf(false)
    var isLongPressing by mutableStateOf(false)
    var isControlsVisible by mutableStateOf(false)
    var showSettingsPanel by mutableStateOf(false)
    var showSpeedPanel by mutableStateOf(false)
    var showSourcePanel by mutableStateOf(false)
    var showEpisodePanel by mutableStateOf(false)
    var showQualityMenu by mutableStateOf(false)
    /**
     * Danmaku starts visible, while every panel and menu flag starts hidden.
     */
    var isDanmakuVisible by mutableStateOf(true)
    val isDanmakuPaused: MutableState<Boolean> = mutableStateOf(false)
    val isLocked: MutableState<Boolean> = mutableStateOf(false)
    val isOrientationLocked: MutableState<Boolean> = mutableStateOf(false)
    val isMuted: MutableState<Boolean> = mutableStateOf(false)
    var autoPlay by mutableStateOf(true)
    /**
     * Null and an empty set are distinct values here. The star projection means elements come back
     * untyped, so readers must check their type.
     */
    var blockedDanmakuTypes by mutableStateOf<Set<*>?>(null)
    val seekOffsetMs: MutableLongState = mutableLongStateOf(0L)
    var screenBrightness by mutableFloatStateOf(-1f)
    var gestureStartValue by mutableFloatStateOf(-1f)
    /**
     * Null means no danmaku item is currently selected.
     */
    var selectedDanmaku by mutableStateOf<DanmakuItem?>(null)
    val showDanmakuInput: MutableState<Boolean> = mutableStateOf(false)
    val showDanmakuSettings: MutableState<Boolean> = mutableStateOf(false)
    val showDanmakuEditor: MutableState<Boolean> = mutableStateOf(false)
    val isFullscreen: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Nothing in this class keeps playbackSpeed in step with playbackSpeedIndex, so whoever
     * changes one must set the other.
     */
    var playbackSpeedIndex by mutableIntStateOf(0)
    var selectedTrackIndex by mutableIntStateOf(0)
    var playbackSpeed by mutableFloatStateOf(1f)
    /**
     * Each instance gets its own DanmakuConfig. Observers are notified when the property is
     * reassigned, not when the held object is changed in place.
     */
    var danmakuConfig by mutableStateOf<DanmakuConfig>(DanmakuConfig())
    /**
     * The long-specialised state holders store these millisecond values without boxing. All of
     * them start at 0L.
     */
    val progressMs: MutableLongState = mutableLongStateOf(0L)
    val seekPositionMs: MutableLongState = mutableLongStateOf(0L)
    var isPlaying by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
    var episodeChanged by mutableStateOf(false)
    var isBuffering by mutableStateOf(false)
    /** The play position in ms, as the player last reported it. */
    val bufferedMs: MutableLongState = mutableLongStateOf(0L)
}
