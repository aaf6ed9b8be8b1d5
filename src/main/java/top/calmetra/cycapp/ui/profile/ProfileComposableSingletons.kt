/*
 * Reusable composable lambdas for the profile screen: a lazy-grid item spacer whose height matches
 * the bottom system bars, and a small close icon. Both are mutable vars, so reassigning one
 * changes what any later composition reading it draws.
 */
package top.calmetra.cycapp.ui.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import top.calmetra.cycapp.R

object ProfileComposableSingletons {

    // Grid item that reserves space for the bottom system bars
    var bottomInsetSpacer: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(
                WindowInsets.systemBars
            )
        )
    }

    /**
     * Draws the close drawable at 15 dp with a null content description, so accessibility services
     * treat it as decorative.
     */
    var closeIcon: @Composable () -> Unit = {
        val modifier = Modifier.size(15.dp)
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = modifier
        )
    }
}
