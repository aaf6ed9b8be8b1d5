/*
 * Holds the two icon slot lambdas that SecondaryPageHeader passes to IconButton as content: a 16dp
 * chevron for the action button and an 18dp close icon for the close button. As top-level values,
 * each is created once and reused on every composition.
 */
package cyc.feature.player.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.component.TintedIcon
import app.icons.close
import app.resources.vectors.getChevronRight14

/**
 * Icon content lambdas for [SecondaryPageHeader].
 */

// region Icon lambdas

internal val smallIconLambda: @Composable BoxScope.() -> Unit = {
    TintedIcon(
        ComponentTokenHolder.componentTokens.secondary.getChevronRight14,
        Modifier.size(16.dp),
    )
}

internal val largeIconLambda: @Composable BoxScope.() -> Unit = {
    TintedIcon(
        ComponentTokenHolder.componentTokens.primary.close,
        Modifier.size(18.dp),
    )
}

// endregion
