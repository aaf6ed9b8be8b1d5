/*
 * Stand-in for AkDanmaku's timer (com.kuaishou akdanmaku, not served): the danmaku clock, in ms of
 * the video, running at the play speed from the moment it was started, on the wall clock that
 * libplayer's stand-in plays on (Robolectric's SystemClock runs with its looper instead).
 */
package com.kuaishou.akdanmaku.utils

class DanmakuTimer {
    private var baseMs = 0L
    private var startedAt = -1L
    var speed = 1f
        set(value) {
            baseMs = currentTimeMs
            if (startedAt >= 0) startedAt = System.nanoTime() / 1_000_000
            field = value
        }

    val currentTimeMs: Long
        get() = if (startedAt < 0) baseMs else baseMs + ((System.nanoTime() / 1_000_000 - startedAt) * speed).toLong()

    val isRunning: Boolean get() = startedAt >= 0

    fun start() {
        if (startedAt < 0) startedAt = System.nanoTime() / 1_000_000
    }

    fun pause() {
        baseMs = currentTimeMs
        startedAt = -1
    }

    fun seekTo(ms: Long) {
        baseMs = ms
        if (startedAt >= 0) startedAt = System.nanoTime() / 1_000_000
    }
}
