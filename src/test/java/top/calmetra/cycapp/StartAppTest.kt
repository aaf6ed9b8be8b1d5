package top.calmetra.cycapp

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.ViewGroup
import coil3.SingletonImageLoader
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import testsupport.StandIn
import testsupport.screenTexts

/**
 * Starts the app as Android does: MainApplication from the manifest, the manifest's content
 * providers, then the launcher activity. Prints the text of the splash and then of the first
 * screen, and writes a screenshot of it to target/start.png. The README's start command runs this
 * test alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    companion object {
        /** The backend stand-in is up, and the base-URL settings point at it, before the app starts. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            StandIn.baseUrl
        }
    }

    @Test
    fun startsOnTheSplashThenHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        @Suppress("DEPRECATION")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // Robolectric's native graphics look their JNI classes up once, on the first call that needs
        // them; done first on one of coil's decode threads, the lookup can fail and abort the process
        // ("Class not found: java/nio/FloatBuffer", coil-kt/coil#3049). One decode here does it first.
        val png = File.createTempFile("blank", ".png")
        png.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(png))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!

        shadowOf(Looper.getMainLooper()).idle()
        println("Splash: " + screenTexts(content, descriptions = true))

        // The splash closes after 3 s (a real-time wait), or when the splash ad it then shows closes.
        repeat(100) {
            if (VisibilityState.visible) {
                Thread.sleep(200)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
        }
        assertFalse(VisibilityState.visible)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val home = screenTexts(content, descriptions = true)
        println("Home: $home")
        assertTrue(home.isNotEmpty())
        // Home's covers load from the backend stand-in, as pictures of their size: none shows its error label.
        val images = SingletonImageLoader.get(app).memoryCache!!
        repeat(50) { if (images.keys.none { "img/cover/" in it.key }) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        assertTrue(images[images.keys.first { "img/cover/" in it.key }]!!.image.height > 100)
        assertFalse("暂无封面" in screenTexts(content))
        // Home asks for its interaction ad (its advert position is set on the backend), which the
        // activity shows from the ad layer.
        val interstitial = ShadowDialog.getLatestDialog()
        println("Interaction ad shown: ${interstitial?.isShowing == true}")
        assertTrue(interstitial!!.isShowing)
        // One splash ad a start: the ad layer reported one splash load to the ad service.
        assertEquals(1, StandIn.server.adEvents().count { it["adType"] == "Splash" && it["adEvent"] == "Event_Load" })

        val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        // Drawn as the window draws it (hardware rendering), where the bars' blur is a render effect.
        PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
