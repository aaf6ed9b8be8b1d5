/*
 * Holds one danmaku comment with its text, color, mode, timing, text size and optional on-screen
 * bounds; createRolling builds the user's own rolling comment, using the same time for both
 * display and creation.
 */
package app.data.domain

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import kotlin.time.Duration

data class Danmaku(
    val id: Int,
    val userId: Int,
    val content: String,
    val color: Color,
    val mode: DanmakuMode = DanmakuMode.Rolling,
    val displayTime: Duration,
    val createTime: Duration,
    val textSize: Int = 19,
    val isOwn: Boolean = false,
    val bounds: Rect? = null,
) {
    /**
     * Whole milliseconds, truncated toward zero: 1.5 seconds gives 1500.
     */
    val displayTimeMillis: Long
        get() = displayTime.inWholeMilliseconds

    companion object {
        fun createRolling(id: Int, userId: Int, content: String, color: Color, time: Duration) = Danmaku(
            id = id,
            userId = userId,
            content = content,
            color = color,
            mode = DanmakuMode.Rolling,
            displayTime = time,
            createTime = time,
            isOwn = true
        )
    }
}
