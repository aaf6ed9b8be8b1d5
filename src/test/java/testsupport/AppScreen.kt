package testsupport

import android.os.Looper
import android.view.View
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
import org.robolectric.shadows.ShadowDialog
import top.calmetra.cycapp.AppNav
import java.time.Duration

/**
 * The app's navigation host (AppNav, as MainActivity shows it) in an activity, driven as a user
 * does: wait for texts, tap what holds a text, type into the text field, scroll, press back. The
 * dialogs showing (the sheets are dialogs) are read and tapped before the activity.
 */
class AppScreen {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    val activity: ComponentActivity = controller.get().also { it.setAppContent { AppNav() } }

    /** The windows on screen, topmost first: the dialogs showing, then the activity. */
    private fun windows(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + activity.window.decorView

    fun texts(): List<String> = windows().flatMap { screenTexts(it) }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Robolectric draws no frames, where Compose lays out what changed under a fixed size:
        // without this, a lazy grid opened later would never measure (nor compose) its items.
        windows().forEach { composeRoot(it)?.measureAndLayoutForTest() }
        Thread.sleep(20)
    }

    /** Waits up to 15 s for the screen's texts to pass [done]; fails with the texts otherwise. */
    fun waitFor(done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 15_000
        var texts = texts()
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            idle()
            texts = texts()
        }
        assertTrue(texts.toString(), done(texts))
        return texts
    }

    /** The nodes of the screen in the order of its semantics trees, the topmost window's first. */
    fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        windows().forEach { window -> composeRoot(window)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) } }
        return out
    }

    fun find(match: (SemanticsNode) -> Boolean): SemanticsNode? = nodes().firstOrNull(match)

    fun SemanticsNode.hasText(label: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true

    fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null

    /** The first node whose text holds [text]. */
    fun nodeWithText(text: String): SemanticsNode =
        find { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
            ?: error("no \"$text\" in ${texts()}")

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

    fun click(node: SemanticsNode) = tap(tapTarget(node))

    /** Taps what holds [label]: the first node showing it, else the first whose text holds it. */
    fun click(label: String) {
        waitFor { texts -> texts.any { it.contains(label) } }
        tap(tapTarget(find { it.hasText(label) } ?: nodeWithText(label)))
    }

    /** Types [text] into the screen's text field, replacing what it holds. */
    fun type(text: String) {
        (find { it.config.getOrNull(SemanticsActions.SetText) != null } ?: error("no text field"))
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Scrolls the screen's vertical list down until [label] shows. */
    fun scrollTo(label: String) {
        repeat(20) {
            if (label in texts()) return
            // Until the list is laid out there is nothing to scroll yet.
            nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                ?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
            idle()
        }
        waitFor { label in it }
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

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
