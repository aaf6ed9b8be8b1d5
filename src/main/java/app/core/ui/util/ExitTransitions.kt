/*
 * Declares a contract for exit animations, mirroring the enter transitions with target states in
 * place of initial ones. Only fadeOut, shrinkVertically and shrinkHorizontally have defaults. They
 * use a spring with stiffness 400, the shrink variants add the IntSize visibility threshold, and
 * each targets zero alpha or zero size.
 */
package app.core.ui.util

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

interface ExitTransitions {
    /**
     * The target offset is derived from the content's full IntSize, so the end position can track
     * the measured size.
     */
    fun slideOut(animationSpec: FiniteAnimationSpec<IntOffset>, targetOffset: (IntSize) -> IntOffset)
    fun slideOutVertically(
        animationSpec: FiniteAnimationSpec<IntOffset>,
        targetOffsetY: (fullHeight: Int) -> Int
    )

    fun fadeOut(animationSpec: FiniteAnimationSpec<Float> = spring(stiffness = 400f), targetAlpha: Float = 0f)
    fun scaleOut(
        animationSpec: FiniteAnimationSpec<Float>,
        targetScale: Float,
        transformOrigin: TransformOrigin
    )

    /**
     * The default targetHeight returns 0 for any full height, for example 300 becomes 0, shrinking
     * toward the bottom edge with clipping on.
     */
    fun shrinkVertically(
        animationSpec: FiniteAnimationSpec<IntSize> =
            spring(stiffness = 400f, visibilityThreshold = IntSize.VisibilityThreshold),
        shrinkTowards: Alignment.Vertical = Alignment.Bottom,
        clip: Boolean = true,
        targetHeight: (fullHeight: Int) -> Int = { 0 }
    )

    /**
     * Mirrors shrinkVertically horizontally, shrinking toward End down to a width of 0.
     */
    fun shrinkHorizontally(
        animationSpec: FiniteAnimationSpec<IntSize> =
            spring(stiffness = 400f, visibilityThreshold = IntSize.VisibilityThreshold),
        shrinkTowards: Alignment.Horizontal = Alignment.End,
        clip: Boolean = true,
        targetWidth: (fullWidth: Int) -> Int = { 0 }
    )
}
