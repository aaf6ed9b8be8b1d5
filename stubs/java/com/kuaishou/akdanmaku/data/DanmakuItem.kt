/*
 * Stand-in for AkDanmaku's data classes (com.kuaishou akdanmaku, not served): one danmaku's data,
 * the item a player shows (with the rectangle it was last drawn in) and a data source list.
 */
package com.kuaishou.akdanmaku.data

import android.graphics.RectF
import com.kuaishou.akdanmaku.ui.DanmakuPlayer

/**
 * position: when it shows, in ms of the video. mode: 1 rolling, 4 bottom, 5 top.
 * danmakuStyle 8 marks one's own danmaku, drawn framed.
 */
data class DanmakuItemData(
    val danmakuId: Long,
    val position: Long,
    val content: String,
    val mode: Int,
    val textSize: Int,
    val textColor: Int,
    val score: Int = 0,
    val danmakuStyle: Int = 0,
    val userId: Long? = null,
)

class DanmakuItem(val data: DanmakuItemData, val player: DanmakuPlayer) {
    /** Where the item was drawn last, in the view's coordinates; empty when not shown. */
    val rect = RectF()
}

class DataSource {
    val danmakuItems: MutableList<DanmakuItem> = mutableListOf()
}
