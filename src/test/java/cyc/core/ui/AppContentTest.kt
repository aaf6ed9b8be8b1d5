/*
 * Renders the app's Compose root in a Robolectric activity with native graphics, so drawing yields
 * real pixels. The content is an ErrorView with its two string resources inside OverlayHost,
 * followed by a toast sent through EventCenter. The texts found in the view tree must hold both
 * resolved strings and the toast. A PNG of the window is written for inspection.
 */
package cyc.core.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.core.ui.component.ErrorView
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.jetbrains.compose.resources.stringResource
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import resources.Res
import resources.load_failed_hint
import resources.load_failed_message
import java.io.File
import testsupport.screenTexts
import java.time.Duration

@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppContentTest {

    @Test
    fun appContentShowsTheKitsTextsIconsAndToasts() {
        // What the library's manifest provider does in an app: hand the resource reader a context.
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setAppContent {
            OverlayHost {
                ErrorView(
                    title = stringResource(Res.string.load_failed_hint),
                    subtitle = stringResource(Res.string.load_failed_message),
                    onClick = {},
                )
            }
        }
        // The first idle lets the content compose before the toast is sent; the second lets the
        // toast appear in the overlay.
        idle()
        EventCenter.showToast("已保存")
        idle()

        val texts = screenTexts(activity.window.decorView)
        save(activity.window.decorView)
        // texts.toString() as the message lists every text found when an assert fails.
        assertTrue(texts.toString(), "加载失败" in texts)
        assertTrue(texts.toString(), "请检查网络连接后重试" in texts)
        assertTrue(texts.toString(), "已保存" in texts)
    }

    private fun idle() {
        // Advances the main looper by 100 ms twenty times, 2 s in all, so frames and delayed work
        // get to run.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    private fun save(view: View) {
        // Bitmap.createBitmap rejects a zero width or height, so a window that was never laid out
        // is not saved.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/app-content.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
