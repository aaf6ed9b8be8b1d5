package top.calmetra.cycapp.ui.player

import androidx.compose.ui.graphics.Color

/**
 * Yields the first danmaku colour; first() throws if the list is empty.
 */
private object EmptyClickHandler: () -> Color {
    override fun invoke(): Color {
        return PlayerScreenVM.getDanmakuColorList().first()
    }

}
