/*
 * Hosts the app's Navigation 3 screen: it puts a BackStackNavigator into LocalNavigator, wraps
 * everything in RetainedStateProvider, and hands the navigator's back stack to NavDisplay with one
 * scene strategy, a decorator list and transition specs. Forward and pop transitions default to
 * matching 300 ms crossfades. rememberAppNavigator builds the navigator callers pass in, from a
 * remembered, saveable back stack.
 */
package cyc.core.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.ui.NavDisplay
import androidx.navigation3.ui.defaultPredictivePopTransitionSpec
import cyc.core.ui.retained.RetainedStateProvider
import cyc.core.ui.retained.rememberRetainedStateNavEntryDecorator

/**
 * sceneStrategy is required and becomes the only strategy NavDisplay tries; entryProvider maps
 * each key on the back stack to the entry that renders it.
 */
@Composable
fun AppNavigationDisplay(
    navigator: BackStackNavigator,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    onBack: ((itemsToPop: Int) -> Unit)? = null,
    sceneStrategy: SceneStrategy<NavKey>,
    entries: List<NavEntryDecorator<NavKey>> = emptyList(),
    transitionSpec:
        AnimatedContentTransitionScope<*>.() -> ContentTransform = {
            createForwardTransform()
        },
    popTransitionSpec:
        AnimatedContentTransitionScope<*>.() -> ContentTransform = {
            createBackwardTransform()
        },
    predictivePopTransitionSpec:
        AnimatedContentTransitionScope<Scene<NavKey>>.(Int) -> ContentTransform =
        defaultPredictivePopTransitionSpec(),
    sizeTransform: SizeTransform? = null,
    entryProvider: (key: NavKey) -> NavEntry<NavKey>,
) {
    // Provided first so that RetainedStateProvider, NavDisplay and every entry's content can read
    // the navigator from LocalNavigator.
    CompositionLocalProvider(LocalNavigator provides navigator) {
        RetainedStateProvider {
            // Shadows the parameter with the value just provided, so both are the same instance
            // here.
            val navigator = LocalNavigator.current

            // Without a custom handler, back events pop the navigator's own stack.
            val resolvedOnBack: (Int) -> Unit = onBack ?: navigator::popCount

            // Each back event from NavDisplay calls resolvedOnBack with 1, so a custom onBack or
            // popCount is asked to drop one entry at a time.
            NavDisplay(
                backStack = navigator.backStack,
                modifier = modifier,
                contentAlignment = alignment,
                onBack = { resolvedOnBack(1) },
                entryDecorators = buildList(entries.size + 4) {
                    // Built-in decorators always come first and caller-supplied ones after; an
                    // empty entries list leaves just these two (NavDisplay sets scenes up itself).
                    add(rememberSaveableStateHolderNavEntryDecorator())
                    add(rememberRetainedStateNavEntryDecorator())
                    addAll(entries)
                },
                sceneStrategies = listOf(sceneStrategy),
                sizeTransform = sizeTransform,
                transitionSpec = transitionSpec,
                popTransitionSpec = popTransitionSpec,
                predictivePopTransitionSpec = predictivePopTransitionSpec,
                entryProvider = entryProvider
            )
        }
    }
}

/**
 * Incoming content fades in while outgoing content fades out, both over 300 ms at once, with no
 * slide.
 */
private fun AnimatedContentTransitionScope<*>.createForwardTransform(): ContentTransform {
    return ContentTransform(
        fadeIn(animationSpec = tween(300)),
        fadeOut(animationSpec = tween(300))
    )
}

/**
 * Same crossfade as the forward transform, so pushing and popping look alike; changing one leaves
 * the other as it is.
 */
private fun AnimatedContentTransitionScope<*>.createBackwardTransform(): ContentTransform {
    return ContentTransform(
        fadeIn(animationSpec = tween(300)),
        fadeOut(animationSpec = tween(300))
    )
}

/**
 * Keys given here seed the back stack; remember keyed on that stack returns the same
 * BackStackNavigator across recompositions while the stack instance stays unchanged.
 */
@Composable
fun rememberAppNavigator(vararg initialBackStack: NavKey): BackStackNavigator {
    val backStack = rememberNavBackStack(*initialBackStack)
    return remember(backStack) { BackStackNavigator(backStack) }
}
