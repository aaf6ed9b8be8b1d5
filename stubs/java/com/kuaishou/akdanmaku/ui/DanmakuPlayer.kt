/*
 * Stand-in for AkDanmaku's player (com.kuaishou akdanmaku, not served), with the members
 * cyc.core.danmaku calls. It keeps the items in time order and a clock; each frame of its view it
 * shows the items whose time has come (rolling ones for 8 s across the view, top and bottom ones
 * for 4 s in rows), leaving out what the config's filters hide, and draws them with the renderer.
 * A held item stays where it is until it is let go.
 */
package com.kuaishou.akdanmaku.ui

import android.graphics.Canvas
import android.graphics.RectF
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.data.DataSource
import com.kuaishou.akdanmaku.render.DanmakuRenderer
import com.kuaishou.akdanmaku.utils.DanmakuTimer

class DanmakuPlayer(private val renderer: DanmakuRenderer, dataSource: DataSource = DataSource()) {
    private val timer = DanmakuTimer()
    private val items = mutableListOf<DanmakuItem>()
    private var config = DanmakuConfig()
    private var view: DanmakuView? = null
    private var held: DanmakuItem? = null
    private var shown: List<DanmakuItem> = emptyList()

    val playSpeed: Float get() = timer.speed

    internal val isPlaying: Boolean get() = timer.isRunning

    fun bindView(view: DanmakuView?) {
        this.view?.player = null
        this.view = view
        view?.player = this
        view?.invalidate()
    }

    fun start(config: DanmakuConfig) {
        this.config = config
        timer.start()
        view?.invalidate()
    }

    fun pause() = timer.pause()

    fun stop() {
        timer.pause()
        timer.seekTo(0)
        view?.invalidate()
    }

    fun seekTo(positionMs: Long) {
        timer.seekTo(positionMs)
        view?.invalidate()
    }

    fun updatePlaySpeed(speed: Float) {
        timer.speed = speed
    }

    fun updateConfig(config: DanmakuConfig) {
        this.config = config
        view?.invalidate()
    }

    fun updateItems(newItems: List<DanmakuItem>) = synchronized(items) {
        items.addAll(newItems)
        items.sortBy { it.data.position }
    }

    fun obtainItem(data: DanmakuItemData): DanmakuItem = DanmakuItem(data, this)

    fun send(item: DanmakuItem) {
        updateItems(listOf(item))
        view?.invalidate()
    }

    fun hold(item: DanmakuItem?) {
        held = item
    }

    fun clear() = synchronized(items) {
        items.clear()
        shown = emptyList()
        held = null
    }

    fun release() {
        clear()
        timer.pause()
        bindView(null)
    }

    /** The items shown in the last frame that meet the rectangle. */
    fun getDanmakusInRect(rect: RectF): List<DanmakuItem>? = shown.filter { RectF.intersects(it.rect, rect) }

    private fun showsFor(data: DanmakuItemData) = if (data.mode == 1) 8_000L else 4_000L

    internal fun draw(canvas: Canvas, width: Int, height: Int, density: Float) {
        val now = timer.currentTimeMs
        val frame = if (!config.visibility) emptyList() else synchronized(items) {
            items.filter { item ->
                item === held || (now >= item.data.position && now < item.data.position + showsFor(item.data) &&
                    config.dataFilter.none { it.filter(item, timer, config) })
            }
        }
        val area = height * config.screenPart.coerceIn(0f, 1f)
        val rows = IntArray(6)
        for (item in frame) {
            if (item === held) continue
            val (w, h) = renderer.measure(item, density, config)
            val rowCount = maxOf(1, (area / h).toInt())
            val row = rows[item.data.mode.coerceIn(0, 5)]++ % rowCount
            val progress = (now - item.data.position).toFloat() / showsFor(item.data)
            when (item.data.mode) {
                5 -> item.rect.set((width - w) / 2, row * h, (width + w) / 2, (row + 1) * h)
                4 -> item.rect.set((width - w) / 2, area - (row + 1) * h, (width + w) / 2, area - row * h)
                else -> {
                    val left = width - (width + w) * progress
                    item.rect.set(left, row * h, left + w, (row + 1) * h)
                }
            }
        }
        frame.forEach { renderer.draw(it, canvas, density, config) }
        shown = frame
    }
}
