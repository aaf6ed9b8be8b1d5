/*
 * Stand-in for AkDanmaku's view (com.kuaishou akdanmaku, not served): draws the bound player's
 * frame, frame after frame while its clock runs.
 */
package com.kuaishou.akdanmaku.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View

class DanmakuView(context: Context) : View(context) {
    internal var player: DanmakuPlayer? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val player = player ?: return
        player.draw(canvas, width, height, resources.displayMetrics.density)
        if (player.isPlaying) postInvalidateOnAnimation()
    }
}
