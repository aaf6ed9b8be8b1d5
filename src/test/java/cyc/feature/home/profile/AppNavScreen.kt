package cyc.feature.home.profile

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
import testsupport.composeRoot
import testsupport.screenTexts
import top.calmetra.cycapp.AppNav
import java.time.Duration

/**
 * The app's navigation host as MainActivity shows it, for the account screens' tests: wait for
 * texts, click what holds a text, type into a text field, and close it as HomeFeedTest does.
 */
internal class AppNavScreen {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    val activity: ComponentActivity = controller.get().apply { setAppContent { AppNav() } }

    /** The windows on screen, topmost first: the dialogs showing (the sheets are dialogs), then the activity. */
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

    fun find(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun walk(node: SemanticsNode): SemanticsNode? =
            if (match(node)) node else node.children.firstNotNullOfOrNull(::walk)
        return windows().firstNotNullOfOrNull { composeRoot(it)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::walk) }
    }

    fun nodeWithText(text: String): SemanticsNode =
        find { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
            ?: error("no \"$text\" in ${texts()}")

    /** Clicks the node, or the nearest one around it that takes clicks. */
    fun click(node: SemanticsNode) {
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun click(text: String) = click(nodeWithText(text))

    /** Replaces the text of the first text field. */
    fun type(text: String) {
        val field = find { it.config.getOrNull(SemanticsActions.SetText) != null } ?: error("no text field")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    fun close() {
        // Compose's main dispatcher (one per JVM) waits for good on a task Robolectric clears from
        // the looper between tests: what the activity leaves there runs before the test ends.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
