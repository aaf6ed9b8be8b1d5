/*
 * Keeps two reusable composable lambdas for the trailing part of a row header. Each draws its text
 * at 14 sp in the current appearance's text colour.
 */
package top.calmetra.cycapp.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import theme2.getCurrentAppearance
import top.calmetra.cycapp.R

object PreferComposables {
    /**
     * The text comes before the icon and, as RowScope content, sits beside it in the caller's Row.
     * The icon has no content description, so only the text is announced.
     */
    val rankingHeaderLambda: @Composable (RowScope.() -> Unit) = {
        Text("更多榜单", color = getCurrentAppearance().textColor, fontSize = 14.sp)
        Icon(painter = painterResource(R.drawable.ic_info_more), contentDescription = null)
    }

    val moreLabelLambda: @Composable (RowScope.() -> Unit) = {
        Text("更多", modifier = Modifier, color = getCurrentAppearance().textColor, fontSize = 14.sp)
    }
}
