/*
 * Collects Compose enter animations into one EnterTransition through a shared mutable reference.
 * enterTransition seeds a Ref.ObjectRef with EnterTransition.None, runs the caller's block on an
 * EnterTransitionBuilder wrapping that ref, then returns what the ref holds. Each builder method
 * creates the matching androidx.compose.animation effect from its arguments and joins it onto the
 * current value with plus. Nothing is returned until the block finishes.
 */
package app.core.ui.util

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

/**
 * transitionRef is the builder's only state; every method reads it and stores back the combined
 * transition.
 */
class EnterTransitionBuilder(val transitionRef: Ref.ObjectRef<EnterTransition>) : EnterTransitions {
    /**
     * alpha is passed as initialAlpha, the starting opacity; for example, 0.3f begins at 30% and
     * fades to full.
     */
    override fun fadeIn(animationSpec: FiniteAnimationSpec<Float>, alpha: Float) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.fadeIn(animationSpec = animationSpec, initialAlpha = alpha)
    }

    /**
     * initialHeight gets the full measured height and returns the starting height; for example, {
     * it / 2 } on 200 px starts at 100 px.
     */
    override fun expandVertically(
        animationSpec: FiniteAnimationSpec<IntSize>,
        expandFrom: Alignment.Vertical,
        clip: Boolean,
        initialHeight: (Int) -> Int
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.expandVertically(
                animationSpec = animationSpec,
                expandFrom = expandFrom,
                clip = clip,
                initialHeight = initialHeight
            )
    }

    override fun slideIn(
        animationSpec: FiniteAnimationSpec<IntOffset>,
        initialOffset: (IntSize) -> IntOffset
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.slideIn(
                animationSpec = animationSpec,
                initialOffset = initialOffset
            )
    }

    override fun scaleIn(
        animationSpec: FiniteAnimationSpec<Float>,
        initialScale: Float,
        transformOrigin: TransformOrigin
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.scaleIn(
                animationSpec = animationSpec,
                initialScale = initialScale,
                transformOrigin = transformOrigin
            )
    }

    /**
     * initialOffsetY gets the full height, so { -it } starts the content one height above its
     * place.
     */
    override fun slideInVertically(
        animationSpec: FiniteAnimationSpec<IntOffset>,
        initialOffsetY: (Int) -> Int
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.slideInVertically(
                animationSpec = animationSpec,
                initialOffsetY = initialOffsetY
            )
    }

    override fun expandHorizontally(
        animationSpec: FiniteAnimationSpec<IntSize>,
        expandFrom: Alignment.Horizontal,
        clip: Boolean,
        initialWidth: (Int) -> Int
    ) {
        transitionRef.element =
            transitionRef.element + androidx.compose.animation.expandHorizontally(
                animationSpec = animationSpec,
                expandFrom = expandFrom,
                clip = clip,
                initialWidth = initialWidth
            )
    }
}

/** Builds an enter transition from the effects [block] adds, combined in order. */
fun enterTransition(block: EnterTransitions.() -> Unit): EnterTransition {
    // None is the empty start for plus, so a block that adds nothing yields EnterTransition.None.
    val ref = Ref.ObjectRef<EnterTransition>().apply { element = EnterTransition.None }
    EnterTransitionBuilder(ref).block()
    return ref.element
}
