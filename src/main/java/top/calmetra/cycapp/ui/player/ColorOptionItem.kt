/*
 * Renders one colour swatch of a lazy list from its index. The colour's packed value is compared
 * with what getPlaybackPosition reads from selectedState to decide whether the check mark shows. A
 * click stores that same packed value into selectedState through PlaybackPositionSetter.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.clickableNoRipple

private class ColorOptionItem(
    private val colors: List<Color>,
    private val selectedState: MutableState<Long>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val c = colors[index]
        // Color.value is a ULong, and converting it to Long gives the one key that is both
        // compared and written back, so both sides hold identical bits.
        val value = c.value.toLong()
        val isSelected = getPlaybackPosition(selectedState) == value
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .clickableNoRipple(onClick = remember(selectedState, value) {
                    PlaybackPositionSetter(value, selectedState)
                }),
        ) {
            Spacer(
                Modifier
                    .size(28.dp)
                    .background(c, CircleShape)
            )
            // The 14 dp check icon sits in the bottom-end corner of the 28 dp circle, and
            // Color.Unspecified keeps the drawable's own colours.
            if (isSelected) {
                Icon(
                    painterResource(R.drawable.ic_checked), null,
                    modifier = Modifier
                        .size(14.dp)
                        .align(Alignment.BottomEnd),
                    tint = Color.Unspecified
                )
            }
        }
    }

}
