package testsupport

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import com.kuaishou.akdanmaku.ui.DanmakuView
import cyc.core.danmaku.AndroidDanmakuPlayer
import org.robolectric.Shadows.shadowOf

/** Waits up to 10 s for [condition], running what the player's callbacks post to the main thread. */
fun awaitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The danmaku texts [view] (1280 x 720) shows now, found as a tap finds them. */
fun shownDanmaku(view: DanmakuView, danmaku: AndroidDanmakuPlayer): Set<String> {
    view.draw(Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)))
    val texts = HashSet<String>()
    for (x in 0..1280 step 16) for (y in 0..720 step 16) {
        danmaku.getDanmakuAtPoint(Offset(x.toFloat(), y.toFloat()))?.let { texts += it.content }
    }
    return texts
}

/** The danmaku texts [view] shows now, as its player finds them in the whole view. */
fun shownDanmaku(view: DanmakuView): Set<String> {
    view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    return view.player!!.getDanmakusInRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()))!!.mapTo(HashSet()) { it.data.content }
}
