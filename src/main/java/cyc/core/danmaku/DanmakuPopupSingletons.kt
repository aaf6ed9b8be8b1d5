/*
 * Provides three composable lambdas that each draw an 18 dp TintedIcon from the primary component
 * tokens: copy, getReportIcon and TrashIcon18's Icon. Each lambda is a BoxScope extension, so it
 * can be passed straight into a Box content slot, and it delegates to a private render function.
 */
package cyc.core.danmaku

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.component.TintedIcon
import app.icons.TrashIcon18
import app.icons.copy
import app.icons.getReportIcon

/**
 * 弹幕弹窗图标 Composable 集合。
 */
object DanmakuPopupSingletons {
    /**
     * Because these are vals on an object, each lambda is built once and every caller gets the
     * same instance.
     */
    val popupIconFirst: @Composable BoxScope.() -> Unit = { renderFirstIcon() }
    val popupIconSecond: @Composable BoxScope.() -> Unit = { renderSecondIcon() }
    val popupIconThird: @Composable BoxScope.() -> Unit = { renderThirdIcon() }

    @Composable
    private fun BoxScope.renderFirstIcon() {
        TintedIcon(
            imageVector = ComponentTokenHolder.componentTokens.primary.copy,
            modifier = Modifier.size(18.dp),
        )
    }

    @Composable
    private fun BoxScope.renderSecondIcon() {
        TintedIcon(
            imageVector = ComponentTokenHolder.componentTokens.primary.getReportIcon,
            modifier = Modifier.size(18.dp),
        )
    }

    @Composable
    private fun BoxScope.renderThirdIcon() {
        // with(TrashIcon18) brings TrashIcon18 into scope so that Icon can be resolved against the
        // primary tokens.
        TintedIcon(
            imageVector = with(TrashIcon18) { ComponentTokenHolder.componentTokens.primary.Icon },
            modifier = Modifier.size(18.dp),
        )
    }
}
