package app.feature.player.component.video

import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import app.core.AppContext
import app.core.ui.util.ActivityOrientationControl
import app.core.ui.util.WindowSystemBarsControl
import cyc.core.player.internal.MpvPlayer
import cyc.feature.player.PlayerStore
import cyc.feature.player.util.PlayerGestureState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The player controls' rules: panels open after the overlays are reset, one at a time close with
// back or with the controls, the gesture lock keeps taps to the unlock button, the fullscreen button
// turns the screen.
@RunWith(RobolectricTestRunner::class)
class PlayerControlsStoreTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val player = MpvPlayer(activity, activity)
    private val store = PlayerControlsStore(initialControlsVisible = true).also { store ->
        AppContext.application = RuntimeEnvironment.getApplication()
        store.attachScope(CoroutineScope(Dispatchers.Default))
        store.playerStore = PlayerStore().also { it.setSelectedPlayer(player) }
        store.screenOrientation = WindowSystemBarsControl(activity)
        store.orientation = ActivityOrientationControl(activity)
        store.gestureState = PlayerGestureState(player, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, {})
    }

    @After
    fun close() {
        player.close()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun panelsOpenAfterTheOverlaysAreResetAndCloseWithBackOrWithTheControls() {
        store.toggleEdgeMask()
        assertTrue(store.isEdgeMaskVisible && player.isEdgeMaskEnabled.value)

        // The edge mask goes at once; the panel comes 200 ms later.
        store.showSpeedSelection()
        assertFalse(store.isEdgeMaskVisible || player.isEdgeMaskEnabled.value)
        assertFalse(store.isPanelVisible)
        awaitUntil { store.isSpeedSelectionVisible }
        assertTrue(store.isPanelVisible)

        // Back closes the open panel.
        store.hidePanel()
        assertFalse(store.isPanelVisible)

        // The controls hiding on their own leave an open panel; hiding them by a tap closes it.
        store.showEpisodeSelection()
        awaitUntil { store.isEpisodeSelectionVisible }
        store.hideControls()
        assertFalse(store.isControlsVisible)
        assertTrue(store.isEpisodeSelectionVisible)
        store.toggleControls()
        assertTrue(store.isControlsVisible)
        store.toggleControls()
        assertFalse(store.isControlsVisible || store.isPanelVisible)
    }

    @Test
    fun theGestureLockKeepsTapsToTheUnlockButtonAndUnlockingBringsTheEdgeMask() {
        store.toggleLock()
        assertTrue(store.isLocked && store.isLockVisible)
        assertFalse(store.isEdgeMaskVisible || player.isEdgeMaskEnabled.value)

        // While locked, a tap on the shown controls only flips the unlock button.
        store.toggleEdgeMask()
        assertFalse(store.isLockVisible)
        assertFalse(store.isEdgeMaskVisible || player.isEdgeMaskEnabled.value)
        store.toggleEdgeMask()
        assertTrue(store.isLockVisible)

        store.toggleLock()
        assertFalse(store.isLocked || store.isLockVisible)
        assertTrue(store.isEdgeMaskVisible && player.isEdgeMaskEnabled.value)
    }

    @Test
    fun theFullscreenButtonTurnsTheScreenEachWay() {
        store.toggleFullscreen()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        RuntimeEnvironment.setQualifiers("+land")
        store.setFullscreen(store.orientation.isVisible())
        store.toggleFullscreen()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }
}
