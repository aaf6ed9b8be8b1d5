/*
 * Supplies the current BackStackNavigator to composables; reading it with none provided throws
 * IllegalStateException.
 */
package cyc.core.ui.navigation

import androidx.compose.runtime.compositionLocalOf

val LocalNavigator = compositionLocalOf<BackStackNavigator> {
    missingNavigator()
}

fun missingNavigator(): BackStackNavigator = error("No Navigator found. Make sure to use AppNavigationDisplay or wrap with NavigatorProvider.")
