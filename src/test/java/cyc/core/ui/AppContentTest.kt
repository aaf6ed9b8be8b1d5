package cyc.core.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
        idle()
        EventCenter.showToast("已保存")
        idle()

        val texts = texts(activity.window.decorView)
        save(activity.window.decorView)
        assertTrue(texts.toString(), "加载失败" in texts)
        assertTrue(texts.toString(), "请检查网络连接后重试" in texts)
        assertTrue(texts.toString(), "已保存" in texts)
    }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    private fun texts(view: View): List<String> {
        val root = findRoot(view) ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun save(view: View) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/app-content.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
