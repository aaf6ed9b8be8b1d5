/*
 * Pop transition in the Weekly entry's metadata: the entering screen has no enter animation
 * (EnterTransition.None), and the leaving screen fades out with fadeOut's default settings.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

object WeeklyFadeOutSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform =
        EnterTransition.None togetherWith fadeOut()
}
