/*
 * Stand-in for AkDanmaku's renderers (com.kuaishou akdanmaku, not served): plain text in the
 * item's colour, one's own danmaku framed.
 */
package com.kuaishou.akdanmaku.render

import android.graphics.Canvas
import android.graphics.Paint
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem

interface DanmakuRenderer {
    /** The text's width and height in px at this config. */
    fun measure(item: DanmakuItem, density: Float, config: DanmakuConfig): Pair<Float, Float>

    /** Draws the item into its rect. */
    fun draw(item: DanmakuItem, canvas: Canvas, density: Float, config: DanmakuConfig)
}

class SimpleRenderer : DanmakuRenderer {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun setUp(item: DanmakuItem, density: Float, config: DanmakuConfig) {
        paint.textSize = item.data.textSize * config.textSizeScale * density
        paint.color = item.data.textColor or (0xFF shl 24)
        paint.alpha = (config.alpha.coerceIn(0f, 1f) * 255).toInt()
    }

    override fun measure(item: DanmakuItem, density: Float, config: DanmakuConfig): Pair<Float, Float> {
        setUp(item, density, config)
        return paint.measureText(item.data.content) to paint.textSize * 1.2f
    }

    override fun draw(item: DanmakuItem, canvas: Canvas, density: Float, config: DanmakuConfig) {
        setUp(item, density, config)
        paint.style = Paint.Style.FILL
        canvas.drawText(item.data.content, item.rect.left, item.rect.bottom - paint.descent(), paint)
        if (item.data.danmakuStyle == 8) {
            paint.style = Paint.Style.STROKE
            canvas.drawRect(item.rect, paint)
        }
    }
}

/** Hands every mode to the same renderer. */
class TypedDanmakuRenderer(private val renderer: DanmakuRenderer) : DanmakuRenderer by renderer
