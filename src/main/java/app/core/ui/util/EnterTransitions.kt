/*
 * Declares a contract for enter animations, each a Unit-returning operation that takes a Compose
 * animation spec and a description of the starting state. Only fadeIn, expandVertically and
 * expandHorizontally have defaults. They use a spring with stiffness 400, and the expand variants
 * add the IntSize visibility threshold.
 */
package app.core.ui.util

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

interface EnterTransitions {
    /**
     * The initial offset is computed from the content's full IntSize, so one lambda can scale with
     * whatever size is measured.
     */
    fun slideIn(animationSpec: FiniteAnimationSpec<IntOffset>, initialOffset: (IntSize) -> IntOffset)
    fun slideInVertically(animationSpec: FiniteAnimationSpec<IntOffset>, initialOffsetY: (Int) -> Int)
    fun fadeIn(animationSpec: FiniteAnimationSpec<Float> = spring(stiffness = 400f), initialAlpha: Float = 0f)
    fun scaleIn(
        animationSpec: FiniteAnimationSpec<Float>,
        initialScale: Float,
        transformOrigin: TransformOrigin
    )

    /**
     * The default initialHeight ignores its input, so a full height of 300 yields 0, and growth is
     * anchored to the bottom edge with clipping on.
     */
    fun expandVertically(
        animationSpec: FiniteAnimationSpec<IntSize> =
            spring(stiffness = 400f, visibilityThreshold = IntSize.VisibilityThreshold),
        expandFrom: Alignment.Vertical = Alignment.Bottom,
        clip: Boolean = true,
        initialHeight: (fullHeight: Int) -> Int = { 0 }
    )

    /**
     * Mirrors expandVertically on the horizontal axis, anchoring at End and starting from a width
     * of 0.
     */
    fun expandHorizontally(
        animationSpec: FiniteAnimationSpec<IntSize> =
            spring(stiffness = 400f, visibilityThreshold = IntSize.VisibilityThreshold),
        expandFrom: Alignment.Horizontal = Alignment.End,
        clip: Boolean = true,
        initialWidth: (fullWidth: Int) -> Int = { 0 }
    )
}
