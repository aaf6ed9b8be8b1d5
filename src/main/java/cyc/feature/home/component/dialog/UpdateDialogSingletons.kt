/*
 * Keeps two composable button labels as shared lambdas, each drawing one string resource in the
 * body typography.
 */
package cyc.feature.home.component.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.updateDialogPrimary
import resources.updateDialogSecondary

private object UpdateDialogSingletons {
    /**
     * Draws updateDialogSecondary, while updateButtonLambda2 draws updateDialogPrimary, so the
     * digits in the names run opposite to primary and secondary.
     */
    val updateButtonLambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.StringKeys.updateDialogSecondary),
            style = TypographyHolder.body,
        )
    }
    val updateButtonLambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.StringKeys.updateDialogPrimary),
            style = TypographyHolder.body,
        )
    }
}
