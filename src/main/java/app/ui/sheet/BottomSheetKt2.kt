package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.composables.core.n
import com.composables.core.p0_2
import com.composables.core.q
import com.composables.core.s
import com.composables.core.t0_2
import com.composables.core.x_2
import com.composables.core.y

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors

/**
 * Unspecified scrimColor is swapped for a fixed default further down, while backgroundColor is
 * passed on unchanged.
 */
@Composable
fun BottomSheet(
    state: t0_2,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Unspecified,
    scrimColor: Color = Color.Unspecified,
    content: @Composable x_2.() -> Unit,
) {
    n(state) {
        BottomSheetContent(scrimColor, modifier, shape, backgroundColor, content)
    }
}

@Composable
private fun p0_2.BottomSheetContent(
    scrimColor: Color,
    modifier: Modifier,
    shape: Shape,
    backgroundColor: Color,
    content: @Composable (x_2.() -> Unit)
) {
    // Read once here and handed to SheetBody for the handle colour.
    val colors = LocalColorScheme.current
    q(
        scrimColor = if (scrimColor == Color.Unspecified) Color(0x14000000) else scrimColor,
    )
    // The 500.dp cap keeps the sheet from spanning the full width on wide screens; imeAware is
    // always true.
    s(
        modifier = modifier.widthIn(max = 500.dp),
        shape = shape,
        backgroundColor = backgroundColor,
        imeAware = true,
    ) {
        SheetBody(colors, content)
    }
}

@Composable
private fun x_2.SheetBody(colors: ThemeColors, content: (@Composable x_2.() -> Unit)) {
    // The handle always comes first and content sits below it. Both are centred, and the handle is
    // 46×5 dp with 12 dp above it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 顶部指示条
        y(
            Modifier
                .padding(top = 12.dp)
                .background(colors.handleColor(), ShapeTokensHolder.shapeTokens.roundedShape())
                .size(width = 46.dp, height = 5.dp),
        )
        // Content runs with the x_2 receiver, so it can use that scope.
        content()
    }
}
