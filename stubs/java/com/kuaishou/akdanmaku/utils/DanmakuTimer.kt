/*
 * Stand-in for AkDanmaku's timer (com.kuaishou akdanmaku, not served): the danmaku clock, in ms of
 * the video, running at the play speed from the moment it was started.
 */
package com.kuaishou.akdanmaku.utils

import android.os.SystemClock

class DanmakuTimer {
    private var baseMs = 0L
    private var startedAt = -1L
    var speed = 1f
        set(value) {
            baseMs = currentTimeMs
            if (startedAt >= 0) startedAt = SystemClock.uptimeMillis()
            field = value
        }

    val currentTimeMs: Long
        get() = if (startedAt < 0) baseMs else baseMs + ((SystemClock.uptimeMillis() - startedAt) * speed).toLong()

    val isRunning: Boolean get() = startedAt >= 0

    fun start() {
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis()
    }

    fun pause() {
        baseMs = currentTimeMs
        startedAt = -1
    }

    fun seekTo(ms: Long) {
        baseMs = ms
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis()
    }
}
