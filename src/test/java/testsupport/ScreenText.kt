package testsupport

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog

/** The first Compose root in [view]'s tree, null when none is attached yet. */
fun composeRoot(view: View): ViewRootForTest? {
    if (view is ViewRootForTest) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
    return null
}

/**
 * The texts the Compose screen in [view] shows, in the order of its semantics tree; with
 * [descriptions], its content descriptions too, each in brackets.
 */
fun screenTexts(view: View, descriptions: Boolean = false): List<String> {
    val root = composeRoot(view) ?: return emptyList()
    val out = ArrayList<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        if (descriptions) node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
        node.children.forEach(::walk)
    }
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return out
}

/** [view] and every view below it. */
fun views(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
}

/** Taps what shows [label] in [view]'s Compose screen: the nearest node at or above the text that takes a tap. */
fun clickText(view: View, label: String) {
    fun find(node: SemanticsNode): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) return node
        return node.children.firstNotNullOfOrNull(::find)
    }
    var node = find(composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode)
    // The text itself is seldom clickable; the button or row around it is.
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * A tap: down and up at ([x], [y]) of [view] (its middle unless given), sent to its window. The
 * gesture layer takes it for a tap once the double-tap wait has passed on the wall clock (not the
 * looper's), so the caller's wait lets real time pass.
 */
fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
    val at = IntArray(2).also(view::getLocationInWindow)
    val now = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0))
}

/** The close button on the ad networks' stand-in's latest dialog (a full-screen or reward ad). */
fun adCloseButton(): View {
    val dialog = ShadowDialog.getLatestDialog()
    assertNotNull(dialog)
    return views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == "Close" }
}
