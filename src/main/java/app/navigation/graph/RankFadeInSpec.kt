/*
 * Forward transition for the Rank entry: the incoming screen fades in with fadeIn's default
 * settings, while ExitTransition.None gives the outgoing screen no exit animation.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.togetherWith

object RankFadeInSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform =
        fadeIn() togetherWith ExitTransition.None
}
