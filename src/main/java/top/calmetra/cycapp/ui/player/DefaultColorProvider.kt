/*
 * Supplies a default color by passing the player's color presets to h0_2.t0.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.ui.graphics.Color
import kotlin.collections.h0_2

object DefaultColorProvider : () -> Color {
    override fun invoke(): Color {
        return h0_2.t0(PlayerScreenVM.colorPresets())
    }
}
