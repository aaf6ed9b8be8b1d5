/*
 * Collects transitions into two caller-owned refs: enter methods append to enter.element, exit
 * methods to exit.element, and the caller reads both refs afterwards. Appending uses Compose's
 * plus, where the transition already held wins for its kind (fade, slide, size change, scale), so
 * the first call of a kind decides it.
 */
package cyc.feature.player.component

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.core.ui.util.EnterTransitions
import app.core.ui.util.ExitTransitions
import kotlin.jvm.internal.Ref

/**
 * 过渡效果构建器
 *
 * 实现 [EnterTransitions] 和 [ExitTransitions] 接口，
 * 通过 [Ref.ObjectRef] 累积进入/退出过渡。
 */
internal class TransitionBuilder(
    private val enter: Ref.ObjectRef<EnterTransition>,
    private val exit: Ref.ObjectRef<ExitTransition>,
) : EnterTransitions, ExitTransitions {
    // =========================================================================
    // EnterTransitions
    // =========================================================================

    override fun fadeIn(
        animationSpec: FiniteAnimationSpec<Float>,
        initialAlpha: Float,
    ) {
        // Example: after fadeIn(spec, 0.3f), a second fadeIn(spec, 0f) changes nothing, because
        // the stored fade is kept.
        enter.element =
            enter.element +
            androidx.compose.animation.fadeIn(
                animationSpec,
                initialAlpha,
            )
    }

    /**
     * Expanding shares one size-change slot with expandHorizontally, so the two exclude each other
     * and whichever is called first is kept.
     */
    override fun expandVertically(
        animationSpec: FiniteAnimationSpec<IntSize>,
        expandFrom: Alignment.Vertical,
        clip: Boolean,
        initialHeight: (fullHeight: Int) -> Int,
    ) {
        enter.element =
            enter.element +
            androidx.compose.animation.expandVertically(
                animationSpec,
                expandFrom,
                clip,
                initialHeight,
            )
    }

    /**
     * Horizontal and vertical slides fill the single slide slot; calling slideInHorizontally then
     * slideInVertically keeps only the horizontal one.
     */
    override fun slideInHorizontally(
        animationSpec: FiniteAnimationSpec<IntOffset>,
        initialOffsetX: (fullWidth: Int) -> Int,
    ) {
        enter.element =
            enter.element +
            androidx.compose.animation.slideInHorizontally(
                animationSpec,
                initialOffsetX,
            )
    }

    /**
     * initialScale is the start factor, e.g. 0.8f grows content from 80% of its size about
     * transformOrigin; scale has its own slot, so it combines with fade and slide.
     */
    override fun scaleIn(
        animationSpec: FiniteAnimationSpec<Float>,
        initialScale: Float,
        transformOrigin: TransformOrigin,
    ) {
        enter.element =
            enter.element +
            androidx.compose.animation.scaleIn(
                animationSpec,
                initialScale,
                transformOrigin,
            )
    }

    /**
     * initialOffsetY maps the full height to the start offset, e.g. { it } starts a 600-pixel-tall
     * item 600 pixels below.
     */
    override fun slideInVertically(
        animationSpec: FiniteAnimationSpec<IntOffset>,
        initialOffsetY: (fullHeight: Int) -> Int,
    ) {
        enter.element =
            enter.element +
            androidx.compose.animation.slideInVertically(
                animationSpec,
                initialOffsetY,
            )
    }

    /**
     * initialWidth maps the full width to the starting width; with clip false, content may draw
     * outside the growing bounds.
     */
    override fun expandHorizontally(
        animationSpec: FiniteAnimationSpec<IntSize>,
        expandFrom: Alignment.Horizontal,
        clip: Boolean,
        initialWidth: (fullWidth: Int) -> Int,
    ) {
        enter.element =
            enter.element +
            androidx.compose.animation.expandHorizontally(
                animationSpec,
                expandFrom,
                clip,
                initialWidth,
            )
    }

    // =========================================================================
    // ExitTransitions
    // =========================================================================

    override fun slideOutHorizontally(
        animationSpec: FiniteAnimationSpec<IntOffset>,
        targetOffsetX: (fullWidth: Int) -> Int,
    ) {
        // Exits follow the same rules: this fills the exit slide slot, so a later
        // slideOutVertically is dropped.
        exit.element =
            exit.element +
            androidx.compose.animation.slideOutHorizontally(
                animationSpec,
                targetOffsetX,
            )
    }

    /**
     * targetWidth gives the final width from the full width, e.g. { it / 2 } stops a
     * 400-pixel-wide item at 200 pixels.
     */
    override fun shrinkHorizontally(
        animationSpec: FiniteAnimationSpec<IntSize>,
        shrinkTowards: Alignment.Horizontal,
        clip: Boolean,
        targetWidth: (fullWidth: Int) -> Int,
    ) {
        exit.element =
            exit.element +
            androidx.compose.animation.shrinkHorizontally(
                animationSpec,
                shrinkTowards,
                clip,
                targetWidth,
            )
    }

    /**
     * targetScale is the end factor, e.g. 0f shrinks to nothing around transformOrigin.
     */
    override fun scaleOut(
        animationSpec: FiniteAnimationSpec<Float>,
        targetScale: Float,
        transformOrigin: TransformOrigin,
    ) {
        exit.element =
            exit.element +
            androidx.compose.animation.scaleOut(
                animationSpec,
                targetScale,
                transformOrigin,
            )
    }

    override fun slideOutVertically(
        animationSpec: FiniteAnimationSpec<IntOffset>,
        targetOffsetY: (fullHeight: Int) -> Int,
    ) {
        exit.element =
            exit.element +
            androidx.compose.animation.slideOutVertically(
                animationSpec,
                targetOffsetY,
            )
    }

    /**
     * Shares the exit size-change slot with shrinkHorizontally; whichever is added first is kept.
     */
    override fun shrinkVertically(
        animationSpec: FiniteAnimationSpec<IntSize>,
        shrinkTowards: Alignment.Vertical,
        clip: Boolean,
        targetHeight: (fullHeight: Int) -> Int,
    ) {
        exit.element =
            exit.element +
            androidx.compose.animation.shrinkVertically(
                animationSpec,
                shrinkTowards,
                clip,
                targetHeight,
            )
    }

    /**
     * targetAlpha is the final opacity; as with fadeIn, only the first fade added to exit.element
     * takes effect.
     */
    override fun fadeOut(
        animationSpec: FiniteAnimationSpec<Float>,
        targetAlpha: Float,
    ) {
        exit.element =
            exit.element +
            androidx.compose.animation.fadeOut(
                animationSpec,
                targetAlpha,
            )
    }
}
