package top.calmetra.cycapp.ui.player

import androidx.compose.ui.graphics.Color

/**
 * Yields the first color option; first() throws if colorOptions is empty.
 */
private object EmptyClickHandler: () -> Color {
    override fun invoke(): Color {
        return PlayerScreenVM.colorOptions.first()
    }

}
