/*
 * Runs as an Orbit intent block that puts the given text on the Compose clipboard as an
 * AnnotatedString and then shows a copy-confirmation snackbar through the view model.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import org.orbitmvi.orbit.syntax.Syntax

internal class ClipboardAddTextAction(
    private val manager: ClipboardManager,
    private val text: String,
    private val vm: PlayerScreenVM,
) : suspend (Syntax<PlayerScreenState, PlayerAction>) -> Unit {
    override suspend fun invoke(p1: Syntax<PlayerScreenState, PlayerAction>) {
        manager.setText(AnnotatedString(text))
        // The snackbar shows only after setText returns, so an exception thrown there skips it.
        vm.showSnackbar(p1, "复制成功")
    }
}
