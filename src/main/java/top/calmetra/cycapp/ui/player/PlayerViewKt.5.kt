/*
 * Renders the player's error screen and the set of option dialogs. Both composables read the
 * current screen VM through getCurrentPlayerScreenVM and collect its state, so they recompose when
 * that state changes. ErrorView picks its message and buttons from that state.
 * PlayerControlDialogs turns state lists into PlayerOption lists, and each dialog opens from a
 * PlayerViewState flag.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun ErrorView(modifier: Modifier = Modifier, playerState: PlayerViewState) {
    val vm = getCurrentPlayerScreenVM()
    val uiState by vm.collectAsState()
    Column(
        modifier = modifier.background(Color.Black),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = when {
                // The local check comes first, so a local file always gets the corrupted-download
                // message, even when sources is empty.
                vm.isLocal() -> "下载文件已损坏，请删除后重新下载"
                // Otherwise the suffix depends on isPlaying: true suggests changing source, false
                // suggests refreshing.
                uiState.sources.isEmpty() -> "暂无资源"
                else ->
                    "加载失败，请" + if (uiState.isPlaying) "尝试更换播放源" else "刷新重试"
            },
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The change-source button needs both isPlaying and at least one source, since with no
            // sources the dialog would have nothing to list.
            if (uiState.isPlaying && uiState.sources.isNotEmpty()) {
                Button(
                    onClick = {
                        if (playerState.isOrientationLocked) {
                            // With orientation locked, this sets showSpeedPanel, which
                            // PlayerControlDialogs passes as the state of the source-selection
                            // dialog. Otherwise the VM's own dialog opens.
                            playerState.showSpeedPanel.value = true
                        } else {
                            vm.showSourcesDialog()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF333333)),
                ) {
                    Text(
                        text = "更换播放源",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            // Refresh is hidden only when playing with no sources. Playing with sources shows both
            // buttons, and not playing shows only refresh.
            if (!(uiState.isPlaying && uiState.sources.isEmpty())) {
                // autoPlay is set and isDragging cleared before reload, so the reloaded item
                // starts on its own without a leftover drag.
                Button(
                    onClick = {
                        playerState.autoPlay = true
                        playerState.isDragging = false
                        vm.reload()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF333333)),
                ) {
                    // Extra horizontal padding is added only when not playing, where refresh
                    // stands alone in the row.
                    Text(
                        text = "刷新",
                        modifier = if (uiState.isPlaying) Modifier else Modifier.padding(horizontal = 16.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}

@Composable
fun PlayerControlDialogs(playerState: PlayerViewState) {
    // The dialogs open from these flags: source from showSpeedPanel, speed from showSettingsPanel,
    // episodes from showDanmakuSettings, aspect from showEpisodePanel, send-danmaku from
    // showQualityMenu and cast from showDanmakuInput.
    val vm = getCurrentPlayerScreenVM()
    val uiState by vm.collectAsState()
    // Keyed on uiState.sources, so the mapped list is rebuilt only when the sources list changes.
    val sources = remember(uiState.sources) {
        uiState.sources.map { PlayerOption(it.name, it.code) }
    }
    val speedOptions = remember {
        // The labels use "%.2f" with the default locale, so 1.5f shows as "1.50" and 1f as "1.00".
        // Each option's value is the float itself.
        listOf(3f, 2f, 1.5f, 1.25f, 1f, 0.5f).map {
            PlayerOption("%.2f".format(it), it)
        }
    }
    // Episodes map to their index, which is passed to vm.selectIndex and compared with
    // uiState.position to find the selection.
    val episodes = remember(uiState.episodes) {
        uiState.episodes.map {
            PlayerOption(it.name, it.index)
        }
    }
    val aspectRatios = remember {
        // Each pair is a mode code and a label. The label is shown and the code becomes the option
        // value, so the list order is not code order (0 is third).
        listOf(
            1 to "固定宽度",
            2 to "固定高度",
            0 to "默认比例",
            3 to "拉伸",
            4 to "填满",
        ).map {
            PlayerOption(it.second, it.first)
        }
    }
    // Player source selection dialog
    PlayerOptionDialog(
        title = "播放源选择",
        options = sources,
        dismissOnSelect = true,
        value = uiState.coverUrl,
        onSelect = { vm.updatePlayerCode(it) },
        state = playerState.showSpeedPanel,
    )

    // Speed selection dialog
    PlayerOptionDialog(
        title = "速度选择",
        options = speedOptions,
        dismissOnSelect = true,
        value = playerState.playbackSpeed,
        onSelect = { playerState.playbackSpeed = it },
        state = playerState.showSettingsPanel,
    )

    // Episode selection dialog
    PlayerOptionDialog(
        title = "选集列表",
        dismissOnSelect = false,
        showIndex = true,
        icon = { selected, _ ->
            if (selected) {
                // The episode dialog keeps dismissOnSelect false and shows indices; only the
                // selected row gets this trailing label.
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = " 正在播放",
                        fontSize = 15.sp,
                        color = Color.White
                    )
                }
            }
        },
        options = episodes,
        value = uiState.position,
        onSelect = { vm.selectIndex(it) },
        state = playerState.showDanmakuSettings,
    )

    // Aspect ratio dialog
    PlayerOptionDialog(
        title = "屏幕比例",
        options = aspectRatios,
        value = playerState.selectedTrackIndex,
        onSelect = { playerState.selectedTrackIndex = it },
        state = playerState.showEpisodePanel,
    )

    // Player panels
    PlayerPanels(playerState)

    // Sending danmaku dialog
    PlayerSendDanmakuDialog(playerState.showQualityMenu)

    // Cast dialog
    PlayerCastDialog(playerState.showDanmakuInput, playerState)
}
