/*
 * Provides a composable lambda for the sponsor support dialog body: a full-size web view inside a
 * box whose imePadding lifts it above the on-screen keyboard.
 */
package top.calmetra.cycapp.ui.sponsor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object SponsorSupportDialogComposables {
    val dialogLambda: @Composable () -> Unit = {
        dialogContent()
    }

    @Composable
    private fun dialogContent() {
        Box(
            modifier = Modifier
                .imePadding()
        ) {
            SponsorSupportWebView(
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}
