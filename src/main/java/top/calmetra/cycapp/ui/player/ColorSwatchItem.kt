/*
 * Draws one selectable color swatch in a lazy list as a 28dp filled circle. The circle gets a 1dp
 * outline when its color is pure white. A 14dp check icon sits at its bottom-end corner when the
 * color equals the one held in the shared selection state. Tapping the swatch writes its color
 * into that state through SelectColorAction.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme2.AppColors
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.simpleClickable

class ColorSwatchItem(
    private val colors: List<Color>,
    private val selectedState: MutableState<Color>,
    private val appColors: AppColors,
) {
    @Composable
    fun LazyItemScope.ColorSwatchItem(index: Int) {
        val onClick: () -> Unit = SelectColorAction(
            colors[index],
            selectedState
        )
        // Colors are compared by value, so if colors holds the same value twice, both swatches
        // show the check mark.
        val isSelected = getSelectedColor(selectedState) == colors[index]
        // The Box stacks the check icon over the circle, and align(BottomEnd) places the icon in
        // the box's corner.
        Box(
            modifier = Modifier.simpleClickable(onClick = onClick),
        ) {
            // Only white gets the appColors.outline border, so a white swatch still shows an edge.
            Spacer(
                modifier = Modifier
                    .size(28.dp)
                    .background(
                        color = colors[index],
                        shape = CircleShape,
                    )
                    .then(
                        if (colors[index] == Color.White) Modifier.border(
                            width = 1.dp,
                            color = appColors.outline,
                            shape = CircleShape
                        ) else Modifier
                    ),
            )
            if (isSelected) {
                // A tint of Color.Unspecified draws the drawable in its own colors instead of
                // tinting it.
                Icon(
                    painter = painterResource(R.drawable.ic_checked),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .align(Alignment.BottomEnd),
                    tint = Color.Unspecified,
                )
            }
        }
    }
}
