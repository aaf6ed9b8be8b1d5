/*
 * Stores ready-made composable lambdas for slot parameters: a confirm label for a RowScope slot
 * and two 15 dp close icons. Each lambda is a property that delegates to a private composable, so
 * callers reuse the same instance instead of writing a new lambda at each call site.
 */
package top.calmetra.cycapp.ui.email

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme2.getCurrentAppearance

import top.calmetra.cycapp.R

object EmailComposables {
    /**
     * Typed as a RowScope extension so it fits row slots, and it can call confirmButtonContent
     * because that is a RowScope extension too.
     */
    val rowButtonLambda: (@Composable RowScope.() -> Unit) = @Composable { confirmButtonContent() }
    val closeIconLambda: (@Composable () -> Unit) = @Composable { drawCloseIcon() }
    val trailingCloseIconLambda: (@Composable () -> Unit) = @Composable { drawCloseIconInline() }

    @Composable
    private fun drawCloseIcon() {
        val iconSize = 15.dp
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
        )
    }

    @Composable
    private fun drawCloseIconInline() {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(15.dp)
        )
    }

    @Composable
    private fun RowScope.confirmButtonContent() {
        // Read at composition time, so the label colour follows the current appearance.
        val appearance = getCurrentAppearance()
        Text(
            "确认",
            style = TextStyle(
                color = appearance.contentColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
            )
        )
    }
}
