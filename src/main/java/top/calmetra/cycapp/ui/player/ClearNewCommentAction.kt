/*
 * Runs as an Orbit intent block that empties one list of new comments in the player state. With
 * true it clears the sub-comment list, and otherwise it clears the top-level list.
 */
package top.calmetra.cycapp.ui.player

import org.orbitmvi.orbit.syntax.Syntax

internal class ClearNewCommentAction(
    private val subComment: Boolean,
) : suspend (Syntax<PlayerScreenState, *>) -> Unit {
    override suspend fun invoke(p1: Syntax<PlayerScreenState, *>) {
        // When there is no comment data there is nothing to clear, so no reduce runs and the state
        // stays unchanged.
        val commentData = p1.state.comment ?: return
        p1.reduce {
            if (subComment) {
                state.copy(comment = commentData.copy(subNewComment = emptyList()))
            } else {
                state.copy(comment = commentData.copy(newComment = emptyList()))
            }
        }
    }
}
