/*
 * Wraps the library's modal bottom sheet with app defaults. BottomSheet gives only the state to
 * ModalBottomSheet. BottomSheetContent draws a scrim and a width-capped, IME-aware sheet.
 * SheetBody stacks a drag handle above the caller's content in a centered column. The theme is
 * read once in BottomSheetContent and passed down, so SheetBody takes its handle color from that
 * value rather than reading the theme itself.
 */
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

import com.composables.core.BottomSheetScope
import com.composables.core.DragIndication
import com.composables.core.ModalBottomSheet
import com.composables.core.ModalBottomSheetScope
import com.composables.core.ModalBottomSheetState
import com.composables.core.Scrim
import com.composables.core.Sheet

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors

@Composable
fun BottomSheet(
    state: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Unspecified,
    scrimColor: Color = Color.Unspecified,
    content: @Composable BottomSheetScope.() -> Unit,
) {
    // BottomSheetContent is an extension on ModalBottomSheetScope, so it can only be called inside
    // this lambda, which supplies that receiver; every visual parameter is passed through
    // unchanged.
    ModalBottomSheet(state) {
        BottomSheetContent(scrimColor, modifier, shape, backgroundColor, content)
    }
}

@Composable
private fun ModalBottomSheetScope.BottomSheetContent(
    scrimColor: Color,
    modifier: Modifier,
    shape: Shape,
    backgroundColor: Color,
    content: @Composable (BottomSheetScope.() -> Unit)
) {
    val colors = LocalColorScheme.current
    Scrim(
        scrimColor = if (scrimColor == Color.Unspecified) Color(0x14000000) else scrimColor,
    )
    Sheet(
        modifier = modifier.widthIn(max = 500.dp),
        shape = shape,
        backgroundColor = backgroundColor,
        imeAware = true,
    ) {
        SheetBody(colors, content)
    }
}

@Composable
private fun BottomSheetScope.SheetBody(colors: ThemeColors, content: (@Composable BottomSheetScope.() -> Unit)) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 顶部指示条
        DragIndication(
            Modifier
                .padding(top = 12.dp)
                .background(colors.handleColor(), ShapeTokensHolder.shapeTokens.pillShape)
                .size(width = 46.dp, height = 5.dp),
        )
        // Content runs with the BottomSheetScope receiver, so it can use that scope.
        content()
    }
}
