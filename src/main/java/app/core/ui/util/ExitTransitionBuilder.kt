/*
 * Collects Compose exit animations into one ExitTransition through a shared mutable reference.
 * exitTransition seeds a Ref.ObjectRef with ExitTransition.None, runs the block on an
 * ExitTransitionBuilder over that ref, and returns the ref's final value. Each method builds the
 * matching androidx.compose.animation effect and adds it to the stored transition with plus. The
 * returned value therefore holds every effect the block requested.
 */
package app.core.ui.util

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

/**
 * Every method overwrites transitionRef.element with its previous value plus the new effect; the
 * ref is the only shared state.
 */
class ExitTransitionBuilder(val transitionRef: Ref.ObjectRef<ExitTransition>) : ExitTransitions {
    /**
     * targetOffset maps the full size to the end offset; for example, { IntOffset(-it.width, 0) }
     * leaves one width to the left.
     */
    override fun slideOut(
        animationSpec: FiniteAnimationSpec<IntOffset>,
        targetOffset: (IntSize) -> IntOffset
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.slideOut(
                animationSpec = animationSpec,
                targetOffset = targetOffset
            )
    }


    /**
     * targetWidth receives the full width and returns the width to end at; { 0 } shrinks the
     * content to nothing.
     */
    override fun shrinkHorizontally(
        animationSpec: FiniteAnimationSpec<IntSize>,
        shrinkTowards: Alignment.Horizontal,
        clip: Boolean,
        targetWidth: (Int) -> Int
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.shrinkHorizontally(
                animationSpec = animationSpec,
                shrinkTowards = shrinkTowards,
                clip = clip,
                targetWidth = targetWidth
            )
    }

    override fun scaleOut(
        animationSpec: FiniteAnimationSpec<Float>,
        targetScale: Float,
        transformOrigin: TransformOrigin
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.scaleOut(
                animationSpec = animationSpec,
                targetScale = targetScale,
                transformOrigin = transformOrigin
            )
    }

    override fun slideOutVertically(
        animationSpec: FiniteAnimationSpec<IntOffset>,
        targetOffsetY: (Int) -> Int
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.slideOutVertically(
                animationSpec = animationSpec,
                targetOffsetY = targetOffsetY
            )
    }

    override fun shrinkVertically(
        animationSpec: FiniteAnimationSpec<IntSize>,
        shrinkTowards: Alignment.Vertical,
        clip: Boolean,
        targetHeight: (Int) -> Int
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.shrinkVertically(
                animationSpec = animationSpec,
                shrinkTowards = shrinkTowards,
                clip = clip,
                targetHeight = targetHeight
            )
    }

    /**
     * targetAlpha is the opacity reached at the end, so 0f fades the content fully out.
     */
    override fun fadeOut(
        animationSpec: FiniteAnimationSpec<Float>,
        targetAlpha: Float
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.fadeOut(
                animationSpec = animationSpec,
                targetAlpha = targetAlpha
            )
    }
}

/** Builds an exit transition from the effects [block] adds, combined in order. */
fun exitTransition(block: ExitTransitions.() -> Unit): ExitTransition {
    // Starting from None means an empty block returns ExitTransition.None.
    val ref = Ref.ObjectRef<ExitTransition>().apply { element = ExitTransition.None }
    // The builder writes into ref while block runs, so ref.element is read only after block
    // returns.
    ExitTransitionBuilder(ref).block()
    return ref.element
}
