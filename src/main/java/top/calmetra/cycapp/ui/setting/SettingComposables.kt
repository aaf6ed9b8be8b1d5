/*
 * Holds composable content lambdas for the settings screen: the sign-out label in white medium
 * 16sp text, and the version dialog title, for callers to drop into button and dialog slots.
 */
package top.calmetra.cycapp.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.DefaultDialogTitle

object SettingComposables {
    /**
     * Declared with a RowScope receiver, so it fits row-based content slots such as a button's.
     */
    val signOutButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.sign_out_text),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }

    /**
     * Renders a fixed title string through the shared dialog title composable.
     */
    val versionDialogLambda: @Composable () -> Unit = {
        DefaultDialogTitle("版本更新")
    }
}
