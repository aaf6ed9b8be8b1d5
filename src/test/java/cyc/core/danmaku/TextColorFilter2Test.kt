/*
 * Checks TextColorFilter2 inside akdanmaku's own DanmakuPlayer. Three items are fed in, and the
 * filter is set as the config's only data filter. After a seek and one drawn frame, the test lists
 * the items left in the view's full rect. White passes whether its top byte is 0x00 or 0x80, while
 * red 0xFE0302 is dropped.
 */
package cyc.core.danmaku

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import org.robolectric.RuntimeEnvironment
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.data.DataSource
import com.kuaishou.akdanmaku.render.SimpleRenderer
import com.kuaishou.akdanmaku.render.TypedDanmakuRenderer
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import com.kuaishou.akdanmaku.ui.DanmakuView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextColorFilter2Test {
    @Test
    fun theColourFilterHidesColouredDanmakuAndShowsWhiteOnesWhateverTheirAlpha() {
        val player = DanmakuPlayer(TypedDanmakuRenderer(SimpleRenderer()), DataSource())
        val view = DanmakuView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 1280, 720) }
        player.bindView(view)
        player.updateItems(
            listOf(0xFFFFFF to "white", 0x80FFFFFF.toInt() to "half white", 0xFE0302 to "red").mapIndexed { i, (colour, text) ->
                player.obtainItem(DanmakuItemData(i.toLong(), 0, text, 1, 25, colour))
            }
        )
        player.updateConfig(DanmakuConfig().apply { dataFilter = listOf(TextColorFilter2()) })
        player.seekTo(1_000)
        // Draws one frame into an offscreen bitmap so the items go through a render pass before
        // getDanmakusInRect is asked.
        view.draw(Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)))

        val shown = player.getDanmakusInRect(RectF(0f, 0f, 1280f, 720f))!!.map { it.data.content }
        assertEquals(listOf("white", "half white"), shown)
    }
}
