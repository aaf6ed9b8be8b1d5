package cyc.feature.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cyc.core.ui.setAppContent
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.composeRoot
import testsupport.screenTexts
import top.calmetra.cycapp.AppNav
import java.time.Duration

/**
 * The app's navigation host (AppNav, as MainActivity shows it) in an activity, driven as a user
 * does: wait for texts, tap what holds a text, type into the text field, press back.
 */
internal class AppScreen {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    val activity: ComponentActivity = controller.get().also { it.setAppContent { AppNav() } }

    fun texts(): List<String> = screenTexts(activity.window.decorView)

    fun waitFor(done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 15_000
        var texts = texts()
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
            texts = texts()
        }
        assertTrue(texts.toString(), done(texts))
        return texts
    }

    /** The nodes of the screen in the order of its semantics tree. */
    fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    fun SemanticsNode.hasText(label: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true

    fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null

    /** The nearest node at or above [node] that takes a tap (the text itself seldom does). */
    fun tapTarget(node: SemanticsNode): SemanticsNode {
        var n: SemanticsNode? = node
        while (n != null && !n.clickable()) n = n.parent
        return n!!
    }

    fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Taps the first node (in tree order) showing [label]. */
    fun click(label: String) = tap(tapTarget(nodes().first { it.hasText(label) }))

    /** Types [text] into the screen's text field, replacing what it holds. */
    fun type(text: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Scrolls the screen's vertical list down until [label] shows. */
    fun scrollTo(label: String) {
        repeat(20) {
            if (label in texts()) return
            nodes().first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
            idle()
        }
        waitFor { label in it }
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The activity goes with the test, and what it leaves on the main looper runs: Compose's main
     * dispatcher (one per JVM) waits for good on a task Robolectric clears from the looper between
     * tests.
     */
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
