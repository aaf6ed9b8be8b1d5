/*
 * Holds one shared composable button label that draws the home_notice_confirm string in the body
 * typography.
 */
package cyc.feature.home.component.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.home_notice_confirm

private object NoticeDialogSingletons {
    /**
     * As a val inside an object, this lambda is built once, and every use receives that same
     * instance.
     */
    val noticeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.home_notice_confirm),
            style = TypographyHolder.body,
        )
    }
}
