/*
 * Holds the small composables that the player screen passes into other components' content slots:
 * a white send icon, a placeholder for the text input, two styles of option label and the "换源"
 * source-switch label. Each composable is also wrapped in a stored lambda property, and callers
 * use those lambdas as slot arguments. Every piece draws fixed colours and sizes. The only inputs
 * are the selected or dimmed flag and the PlayerOption whose name is shown.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import top.calmetra.cycapp.R

/**
 * 播放器界面中复用的可组合 lambda
 */
object PlayerComposableSingletons2 {

    @Composable
    internal fun SendIcon() {
        // The description is null, so accessibility services treat the icon as decoration.
        Icon(
            painter = painterResource(id = R.drawable.ic_send),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White,
        )
    }

    @Composable
    internal fun InputPlaceholder() {
        // fillMaxHeight lets the box take the parent's full height. The text's own CenterStart
        // alignment then overrides the box's TopStart default, so the placeholder sits vertically
        // centred at the start edge.
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "输入内容……",
                modifier = Modifier.align(Alignment.CenterStart),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * 选项文字，选中时带边框
     */
    @Composable
    internal fun SelectedItemLabel(selected: Boolean, option: PlayerOption) {
        // The border comes before the padding in the chain, so it encloses the 48dp by 12dp
        // padding rather than hugging the text. When unselected, the empty Modifier adds nothing
        // but the padding still applies, so the label keeps the same size in both states.
        Box(
            modifier = Modifier
                .then(
                    if (selected) Modifier
                        .border(width = 2.dp, color = Color(0xFFFC6A6A), shape = RoundedCornerShape(9.dp))
                    else
                        Modifier
                )
                .padding(horizontal = 48.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = option.name,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * When dimmed, the name is drawn in the same red as the selected border. There is no border or
     * padding, unlike SelectedItemLabel.
     */
    @Composable
    internal fun ItemLabel(dimmed: Boolean, option: PlayerOption) {
        Text(
            text = option.name,
            color = if (dimmed) Color(0xFFFC6A6A) else Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * Because these are properties of an object, each lambda is created once. Passing one as a
     * slot argument hands over the same instance on every recomposition.
     */
    val selectedItemLabelLambda: @Composable (Boolean, PlayerOption) -> Unit = { selected, option -> SelectedItemLabel(selected, option) }
    val dimmedItemLabelLambda: @Composable (Boolean, PlayerOption) -> Unit = { dimmed, option -> ItemLabel(dimmed, option) }

    /**
     * This draws only the fixed text. It takes a RowScope so that changeSourceButtonLambda, whose
     * receiver is RowScope, can pass itself in.
     */
    @Composable
    internal fun ChangeSourceButton(row: RowScope) {
        Text(
            text = "换源",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * RowScope.() -> Unit is the shape of content slots such as the material3 Button's, so this
     * lambda can be passed there directly.
     */
    val changeSourceButtonLambda: @Composable RowScope.() -> Unit = { ChangeSourceButton(this) }
    val sendIconLambda: @Composable () -> Unit = { SendIcon() }
    val inputPlaceholderLambda: @Composable () -> Unit = { InputPlaceholder() }
}
