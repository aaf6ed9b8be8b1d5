package cyc.feature.home

import android.os.Looper
import cyc.feature.home.component.dialog.UpdateCheckResult
import cyc.feature.home.component.dialog.UpdateDialogState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/** The update dialog's check against app/last_version on the backend stand-in (version code 2). */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    // Compose applies these state writes through a task on the main looper; it must run before
    // Robolectric clears the looper, or Compose's main dispatcher is left waiting for it in the
    // tests after this one.
    @After
    fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anOlderInstallIsOfferedTheNewVersionAndTheSameOneIsUpToDate() = runBlocking {
        StandIn.connect()
        val old = UpdateDialogState(1, "1.0.0", "android", false)
        val result = old.checkForUpdate()
        assertTrue(result.toString(), result is UpdateCheckResult.Available)
        assertEquals("1.1.0", old.updateInfo?.versionName)
        assertTrue(old.updateAvailable)
        // Not forced, so it can be put off.
        old.dismiss()
        assertFalse(old.updateAvailable)
        assertNull(old.updateInfo)

        val current = UpdateDialogState(2, "1.1.0", "android", false)
        assertEquals(UpdateCheckResult.UpToDate, current.checkForUpdate())
        assertFalse(current.updateAvailable)
    }

    @Test
    fun anUnknownPlatformIsAnError() = runBlocking {
        StandIn.connect()
        val result = UpdateDialogState(1, "1.0.0", "harmony", false).checkForUpdate()
        assertTrue(result.toString(), result is UpdateCheckResult.Error)
    }
}
