/*
 * Supplies one composable lambda per settings route; each ignores its route argument and shows the
 * matching screen with no parameters.
 */
package cyc.feature.settings

import androidx.compose.runtime.Composable
import cyc.data.navigation.Route
import cyc.feature.settings.changePass.ChangePassword
import cyc.feature.settings.email.ChangeEmail
import cyc.feature.settings.retrievePass.RetrievePasswordScreen

/**
 * Held as object-level values, so the registration in registerEntries reuses the same lambda
 * instances.
 */
object SettingsNavHostComposables {
    val appSettingsLambda: @Composable ((Route.Settings.AppSettings) -> Unit) =
        { _ ->
            AppSettings()
        }

    val retrievePasswordLambda: @Composable ((Route.Settings.RetrievePassword) -> Unit) =
        { _ ->
            RetrievePasswordScreen()
        }

    val changePasswordLambda: @Composable ((Route.Settings.ChangePassword) -> Unit) =
        { _ ->
            ChangePassword()
        }

    val changeEmailLambda: @Composable ((Route.Settings.ChangeEmail) -> Unit) =
        { _ ->
            ChangeEmail()
        }
}
