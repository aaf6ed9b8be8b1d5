package cyc.feature.history

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cyc.core.ui.setAppContent
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.composeRoot
import testsupport.screenTexts
import top.calmetra.cycapp.AppNav
import java.time.Duration

/** AppNav in an activity, as MainActivity shows it, driven through the texts its screens show. */
internal class AppNavDriver {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get().also { it.setAppContent { AppNav() } }

    /** Waits up to 15 s for the screen's texts to pass [done]; fails with the texts otherwise. */
    fun waitFor(done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 15_000
        var texts = screenTexts(activity.window.decorView)
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            texts = screenTexts(activity.window.decorView)
        }
        assertTrue(texts.toString(), done(texts))
        return texts
    }

    /** Clicks the clickable node around the first text equal to [label]. */
    fun click(label: String) {
        waitFor { label in it }
        val root = composeRoot(activity.window.decorView)!!
        fun find(node: SemanticsNode): SemanticsNode? {
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) return node
            return node.children.firstNotNullOfOrNull(::find)
        }
        var node = find(root.semanticsOwner.unmergedRootSemanticsNode)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Ends the activity and runs what it leaves on the main looper (see HomeFeedTest). */
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
