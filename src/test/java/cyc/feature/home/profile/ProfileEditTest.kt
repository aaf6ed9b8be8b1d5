package cyc.feature.home.profile

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cyc.data.AppDatabase
import cyc.data.api.UserApi
import cyc.data.api.logInNewUser
import cyc.feature.home.BottomTabItem
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.Res
import resources.home_profile_edit_avatar_change
import resources.home_profile_edit_submit
import resources.home_profile_edit_title
import resources.home_profile_id_format
import testsupport.AppScreen
import testsupport.StandIn

// The profile tab through the app's navigation host, on the backend stand-in: the signed-in
// user's info as user/info gives it, then edit profile picks an avatar from user/avatar_list and
// saves a new nickname (user/update_info), which the tab shows.
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    @Test
    fun profileTabShowsTheUserAndEditSavesAvatarAndNickname() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val account = "prof${System.nanoTime() % 1000000}"
        // Only the session is kept: the user record the tab shows comes from the app's own
        // user/info call at the session's start.
        val login = runBlocking { logInNewUser(account) }
        val avatars = runBlocking { UserApi.getAvatarList().getOrThrow() }
        val profileTab = runBlocking { getString(BottomTabItem.Profile.label) }
        val idText = runBlocking { getString(Res.string.home_profile_id_format, login.userId) }
        val (editTitle, changeAvatar, save) = runBlocking {
            listOf(Res.string.home_profile_edit_title, Res.string.home_profile_edit_avatar_change, Res.string.home_profile_edit_submit)
                .map { getString(it) }
        }
        val screen = AppScreen()
        try {
            screen.waitFor { profileTab in it }
            screen.click(profileTab)
            screen.waitFor { account in it && idText in it }

            // The user card opens edit profile; its avatar toggle shows the server's avatars.
            screen.click(account)
            screen.waitFor { editTitle in it }
            screen.click(changeAvatar)
            val grid = { screen.find { it.config.getOrNull(SemanticsProperties.CollectionInfo) != null } }
            screen.waitFor { grid()?.children?.size == avatars.size }
            screen.click(grid()!!.children[1])
            screen.waitFor { grid() == null } // picking one closes the grid

            screen.type("新昵称$account")
            screen.click(save)
            // Saved (after the screen's two-second pause), fetched again and shown on the tab.
            screen.waitFor { editTitle !in it && "新昵称$account" in it && idText in it }
            val info = runBlocking { UserApi.getUserInfo().getOrThrow() }
            assertEquals(avatars[1], info.avatarUrl)
            assertEquals(avatars[1], runBlocking { AppDatabase.getInstance().userDao().loadAll() }?.avatarUrl)
        } finally {
            screen.close()
        }
    }
}
