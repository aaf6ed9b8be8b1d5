package cyc.feature.home.profile

import cyc.feature.home.BottomTabItem
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.Res
import resources.home_profile_guest_greeting
import resources.login_action_forget_password
import resources.login_action_go_login
import resources.login_action_go_register
import resources.login_label_account
import resources.login_register_title_prefix
import resources.login_register_title_suffix
import resources.retrievePasswordTitle
import testsupport.AppScreen
import testsupport.StandIn

// With no one logged in, the profile tab's user card (which needs a login) sends the login-dialog request,
// and the navigation host's LoginDialogHost answers it with the login sheet, whose
// forgotten-password link leads to password recovery.
@RunWith(RobolectricTestRunner::class)
class LoginDialogRequestTest {

    @Test
    fun guestTappingTheUserCardGetsTheLoginSheet() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val (profileTab, guest, accountLabel, forget, recoveryTitle) = runBlocking {
            listOf(
                BottomTabItem.Profile.label, Res.string.home_profile_guest_greeting, Res.string.login_label_account,
                Res.string.login_action_forget_password, Res.string.retrievePasswordTitle,
            ).map { getString(it) }
        }
        val (goRegister, goLogin, registerTitle) = runBlocking {
            listOf(Res.string.login_action_go_register, Res.string.login_action_go_login).map { getString(it) } +
                (getString(Res.string.login_register_title_prefix) + getString(Res.string.login_register_title_suffix))
        }
        val screen = AppScreen()
        try {
            screen.waitFor { profileTab in it }
            screen.click(profileTab)
            screen.waitFor { guest in it }
            assertFalse(accountLabel in screen.texts())

            screen.click(guest)
            screen.waitFor { accountLabel in it }

            // Its register link shows the register sheet, titled as the login sheet is, prefix then suffix.
            screen.click(goRegister)
            screen.waitFor { registerTitle in it }
            screen.click(goLogin)
            screen.waitFor { accountLabel in it && registerTitle !in it }

            // The sheet's forgotten-password link closes it and opens the settings' recovery route.
            screen.click(forget)
            screen.waitFor { accountLabel !in it && guest !in it && recoveryTitle in it }
        } finally {
            screen.close()
        }
    }
}
