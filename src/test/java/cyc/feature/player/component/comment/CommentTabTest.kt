package cyc.feature.player.component.comment

import android.os.SystemClock
import android.view.MotionEvent
import cyc.data.api.CommentApi
import cyc.data.api.IndexApi
import cyc.data.api.logInNewUser
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.AppScreen
import testsupport.StandIn

// The comment tab of a video opened on home, as a signed-in user uses it on the backend stand-in:
// the input opens from its bar and sends nothing empty; a comment posted shows in the list, a reply
// to it shows under it; a long press on a comment opens its menu, whose report reaches the backend.
@RunWith(RobolectricTestRunner::class)
class CommentTabTest {
    @Test
    fun aCommentAndItsReplyArePostedListedAndReported() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val login = runBlocking { logInNewUser() }
        val video = runBlocking { IndexApi.getHomepageVideoGroups().getOrThrow() }.first { it.videoList.isNotEmpty() }.videoList.first()
        fun comments() = runBlocking { CommentApi.getComments(video.videoId, 1, 50).getOrThrow() }.comments
        val text = "好看的第一集 ${login.userId}"
        val screen = AppScreen()
        try {
            screen.click("以后再说")
            screen.click("了解")
            screen.click(video.title)
            screen.click("评论")
            screen.click("发一条友善的评论")
            screen.waitFor { "说点什么吧..." in it }
            // An empty comment is not sent.
            screen.click("发送")
            assertTrue(comments().none { it.userId == login.userId })
            screen.type(text)
            screen.click("发送")
            screen.waitFor { text in it && "说点什么吧..." !in it }
            val posted = comments().first { it.content == text }

            // A tap on the comment answers it.
            screen.click(text)
            screen.waitFor { "回复 @${posted.userNickname}:" in it }
            screen.type("同意")
            screen.click("发送")
            screen.waitFor { it.indexOf("同意") > it.indexOf(text) }
            assertEquals(1L, comments().first { it.id == posted.id }.actualReplyCount)

            // A long press opens the comment's menu; its report is answered.
            val at = screen.nodeWithText(text).boundsInWindow.center
            val view = screen.activity.window.decorView
            val down = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
            val held = System.currentTimeMillis() + 1000 // the long-press wait runs on the wall clock
            while (System.currentTimeMillis() < held) screen.idle()
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
            screen.click("举报评论")
            screen.waitFor { "举报成功，感谢你的反馈" in it }
        } finally {
            screen.close()
        }
    }
}
