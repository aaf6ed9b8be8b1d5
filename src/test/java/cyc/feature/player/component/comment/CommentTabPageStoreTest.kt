package cyc.feature.player.component.comment

import androidx.compose.foundation.text.input.TextFieldState
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.CommentApi
import cyc.data.api.logInNewUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

// The comment tab's store on the backend stand-in: a comment and a reply to it post, and the
// input closes and empties as each is sent.
@RunWith(RobolectricTestRunner::class)
class CommentTabPageStoreTest {
    @Test
    fun aCommentAndAReplyPost() = runBlocking {
        StandIn.connect()
        logInNewUser()
        val store = CommentTabPageStore().apply { attachScope(CoroutineScope(Dispatchers.IO)) }
        val text = "第一集好看 ${System.nanoTime() % 100000}"

        store.showInputFor()
        val field = TextFieldState(text)
        var topLevel: Boolean? = null
        store.sendComment(2, field) { topLevel = it }
        withTimeout(10_000) { while (topLevel == null) delay(20) }
        assertEquals(true, topLevel)
        assertFalse(store.inputVisible)
        assertEquals("", field.text.toString())
        val posted = CommentApi.getComments(2, 1, 50).getOrThrow().comments.first { it.content == text }

        // A reply goes under the comment it answers.
        store.startReply(posted)
        store.showInputFor(posted)
        var replied: Boolean? = null
        store.sendComment(2, TextFieldState("同意"), { replied = it })
        withTimeout(10_000) { while (replied == null) delay(20) }
        assertEquals(false, replied)
        val again = CommentApi.getComments(2, 1, 50).getOrThrow().comments.first { it.id == posted.id }
        assertTrue(again.actualReplyCount >= 1)

        AppDatabase.getInstance().userDao().clear()
        DataStores.userStore.clearUserData()
    }
}
