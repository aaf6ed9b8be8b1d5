/*
 * Builds the settings screen: a full-screen column with a title bar over a scrollable list of
 * settings entries. The list reads the login state from the settings state holder. It shows the
 * account entries and a logout button only while user info is present, and shows the general
 * section with the update check in every case. Tapping an account entry pushes a route onto the
 * navigator taken from LocalNavigator. Tapping the update entry runs a check on the update dialog
 * state in a composition-scoped coroutine and reports an up-to-date or failed result as a toast,
 * and the same state object is handed to the update dialog at the end of the list.
 */
package cyc.feature.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.icons.lockCloseIcon
import app.icons.notification24Icon
import app.icons.settingsIcon

import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToastWarning
import cyc.core.foundation.event.showToast
import cyc.core.ui.AppIcons
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.typography
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.ColumnGapStretch
import cyc.core.ui.component.Text
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import cyc.data.navigation.Route
import cyc.feature.home.component.dialog.UpdateCheckResult
import cyc.feature.home.component.dialog.UpdateDialogState
import cyc.feature.home.component.dialog.rememberUpdateDialogState
import cyc.feature.home.component.dialog.UpdateDialog
import cyc.feature.settings.component.SettingsItem
import cyc.feature.settings.component.TitleBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.settingsAccountSection
import resources.settingsChangeEmail
import resources.settingsChangePassword
import resources.settingsCheckUpdate
import resources.settingsGeneralSection

/**
 * systemBarsPadding comes after background, so the background fills behind the system bars while
 * the title and content are laid out inside them.
 */
@Composable
fun AppSettings() {
    Column(
        Modifier
            .fillMaxSize()
            .background(LocalColorScheme.current.background)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(title = "设置")
        AppSettingsContent()
    }
}

@Composable
private fun AppSettingsContent() {
    // verticalScroll lets the list grow past the screen height; spacedBy puts 12dp between
    // children but none before the first child, which affects how far each section header sits
    // from the item above it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val colorScheme = LocalColorScheme.current
        // The userInfo held by this state decides which entries appear on each recomposition, and
        // its logout is what the logout button calls.
        val appSettingsState = rememberAppSettingsState()
        // This scope belongs to the composition, so an update check launched from it is cancelled
        // if the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        val backStackNavigator = LocalNavigator.current

        // The dialog state is built from the installed version code and name plus a fixed platform
        // string, and the same object is used by the check handler and by UpdateDialog below.
        val updateDialogState = rememberUpdateDialogState(
            currentVersionCode = getVersionCode(),
            currentVersionName = getVersionName(),
            platform = "android"
        )

        // 用 state 检测登录状态
        val userInfo = appSettingsState.userInfo

        // Inside this block userInfo is smart-cast to non-null, which lets the email entry read
        // userInfo.email as its subtitle.
        if (userInfo != null) {
            SettingsSection(stringResource(Res.StringKeys.settingsAccountSection))
            SettingsItem(
                icon = AppIcons.primary.lockCloseIcon,
                title = stringResource(Res.StringKeys.settingsChangePassword),
                onClick = { navigateToChangePassword(backStackNavigator) },
            )
            SettingsItem(
                icon = AppIcons.primary.notification24Icon,
                title = stringResource(Res.StringKeys.settingsChangeEmail),
                onClick = { navigateToChangeEmail(backStackNavigator) },
                subtitle = userInfo.email,
            )
        }
        // 通用分组
        SettingsSection(stringResource(Res.StringKeys.settingsGeneralSection))
        // highlighted follows updateDialogState.checking, so the item shows in primary and ignores
        // taps while a check is running.
        SettingsItem(
            icon = AppIcons.primary.settingsIcon,
            title = stringResource(Res.StringKeys.settingsCheckUpdate),
            onClick = { checkForUpdate(coroutineScope, updateDialogState) },
            subtitle = getVersionName(),
            highlighted = updateDialogState.checking,
        )
        // 登出按钮（仅已登录时显示）
        if (userInfo != null) {
            ColumnGapStretch()
            // 按钮配色：未指定内容色时按容器色推导
            val containerColor = colorScheme.primary()
            var contentColor = Color.White
            val disabledContainerColor = LocalColorScheme.current.surfaceVariant
            val disabledContentColor = LocalColorScheme.current.disabledContent
            if (contentColor == Color.Unspecified) {
                val scheme = LocalColorScheme.current
                contentColor = when (containerColor) {
                    scheme.primary() -> scheme.onPrimary()
                    scheme.background -> scheme.onSurface
                    scheme.surface -> scheme.onSurface
                    scheme.surfaceVariant -> scheme.onSurface
                    scheme.surfaceContainer -> scheme.onSurface
                    else -> LocalContentColor.current
                }
            }
            // ButtonColors is rebuilt only when the container color or either disabled color
            // changes.
            val buttonColors = remember(containerColor, disabledContainerColor, disabledContentColor) {
                ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
            }
            Button(
                onClick = { appSettingsState.logout() },
                modifier = Modifier.padding(vertical = 48.dp).fillMaxWidth().height(44.dp),
                colors = buttonColors,
                content = {
                    Text(
                        text = "退出登录",
                        style = typography.bodyLarge,
                    )
                },
            )
        }

        // Composed whether or not a user is logged in, and given the same state object that the
        // update entry checks with.
        UpdateDialog(state = updateDialogState, colors = colorScheme)
    }
}

// 导航处理
private fun navigateToChangePassword(backStackNavigator: BackStackNavigator) {
    // Pushes the change-password route onto the navigator's back stack; the change-email handler
    // below does the same with its own route.
    backStackNavigator.push(Route.Settings.ChangePassword)
}

private fun navigateToChangeEmail(backStackNavigator: BackStackNavigator) {
    backStackNavigator.push(Route.Settings.ChangeEmail)
}

// 更新检查处理
private fun checkForUpdate(
    coroutineScope: CoroutineScope,
    updateDialogState: UpdateDialogState,
) {
    // The suspending check runs inside the launched coroutine. UpToDate shows an info toast. Error
    // shows a warning with the throwable's message, which the string template prints as "null"
    // when the message is null. Any other result shows no toast from here.
    coroutineScope.launch {
        val result = updateDialogState.checkForUpdate()
        when (result) {
            is UpdateCheckResult.UpToDate -> {
                EventCenter.showToast("已是最新版本!")
            }
            is UpdateCheckResult.Error -> {
                EventCenter.showToastWarning("检查更新失败: ${result.throwable.message}")
            }
            else -> Unit
        }
    }
}

@Composable
private fun SettingsSection(
    title: String,
) {
    // The 12dp top padding adds to the parent column's 12dp spacing, so a header that follows
    // another item sits 24dp below it. The first header gets no spacing before it and sits only
    // 12dp down.
    Row(
        modifier = Modifier.padding(top = 12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = title,
            color = LocalColorScheme.current.onSurface,
            style = typography.bodyLarge,
        )
    }
}
