/*
 * Sends a danmaku for the current video. It checks that a user is logged in, posts the text,
 * colour and time through the video repository, then shows the new item on the local danmaku
 * player and reports the outcome in a snackbar.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.kuaishou.akdanmaku.data.DanmakuItemData
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.syntax.Syntax
import top.calmetra.cycapp.ui.common.collectResult

internal class SendDanmakuBlock(
    private val color: Color,
    private val vm: PlayerScreenVM,
    private val content: String,
) {
    suspend operator fun invoke(intent: Syntax<PlayerScreenState, PlayerAction>) {
        // With alpha set to zero the top byte of the packed int is 0, so red becomes 0x00FF0000.
        val bgrColor = color.copy(alpha = 0f).toArgb()
        // That int formats as six hex digits, for example "#FF0000".
        val colorTag = "#%06X".format(bgrColor)
        // Milliseconds become fractional seconds, so 12345 ms gives 12.345.
        val position = vm.playerState.bufferedMs.longValue / 1000f
        val userData2 = vm.userDataRep.userData.first()
        val userId = userData2.id
        val token = userData2.token
        // Without a token or user id the method stops before any request is made.
        if (token == "" || userId == -1) {
            vm.showSnackbar(intent, "没有登录啊，我的宝")
            return
        }
        vm.videoRep
            .addDm(
                token,
                userId,
                vm.videoId,
                intent.state.position,
                content,
                colorTag,
                position.toString()
            )
            .collectResult()
            .onFailure {
                // The stack trace is printed and the error text is included in the snackbar.
                it.printStackTrace()
                vm.showSnackbar(intent, "弹幕发送发生错误$it")
            }
            .onSuccess {
                // The local item keeps the position in milliseconds, while the request gets
                // seconds.
                // The server gives back no id for the new danmaku, so it is shown under -1.
                val danmakuItem = DanmakuItemData(
                    -1L,
                    vm.playerState.bufferedMs.longValue,
                    content,
                    1,
                    32,
                    bgrColor,
                    danmakuStyle = 8,
                )
                // On success the item is added locally, so it appears on screen without reloading
                // the danmaku list.
                val item = vm.danmakuPlayer.obtainItem(danmakuItem)
                vm.danmakuPlayer.send(item)
                vm.showSnackbar(intent, "发送成功")
            }
    }
}
