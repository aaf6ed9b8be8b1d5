package cyc.core.ui.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * Backstack navigator that supports both push and navigate semantics.
 * - `push(key)` always adds to the end (allows duplicates)
 * - `navigateToTab(tabKey)` brings existing instance to top, or adds new one
 */
class BackStackNavigator(val backStack: NavBackStack<NavKey>) {

    fun popCount(count: Int) {
        // The root entry is never removed. With size 3 and count 5, two entries go. A negative
        // count, or an empty stack, removes nothing.
        repeat(count.coerceAtMost(backStack.size - 1)) {
            backStack.removeAt(backStack.lastIndex)
        }
    }

    fun pop(): Boolean {
        // The last remaining entry is kept, and false reports that nothing was popped.
        return if (backStack.size > 1) {
            backStack.removeAt(backStack.lastIndex)
            true
        } else {
            false
        }
    }

    /**
     * Pushes a route to the end of the back stack.
     * Always adds a new entry, allowing duplicates.
     */
    fun push(route: NavKey) {
        backStack.add(route)
    }

    /**
     * Replaces the last entry in the backstack, or adds if empty.
     */
    fun replaceTop(route: NavKey) {
        if (backStack.isNotEmpty()) {
            backStack[backStack.lastIndex] = route
        } else {
            backStack.add(route)
        }
    }

    /**
     * Navigates to a tab by its key. Brings an equal key to the top if present;
     * otherwise removes the last entry of the same class, if any, and adds the key at the top.
     *
     * This method uses tab keys (not NavEntry keys) to identify tabs, supporting
     * multiple instances of the same NavEntry with different parameters.
     */
    fun navigateToTab(tabKey: NavKey) {
        // Find existing entry with the same tab key
        val existingIndex = backStack.indexOfLast { it == tabKey }
        // An equal key wins over a class match. If it is already on top, the stack is left
        // unchanged.
        if (existingIndex >= 0) {
            // Tab already exists, move it to the front by removing and re-adding
            if (existingIndex < backStack.lastIndex) {
                // Removing before adding keeps one copy of the key, now at the end.
                val existing = backStack.removeAt(existingIndex)
                backStack.add(existing)
            }
        } else {
            // No equal key: drop the last entry of the same class, then add the tab key on top
            val sameClassIndex = backStack.indexOfLast { it::class == tabKey::class }
            // Any key of that class counts, not only tabs. [Home, Feed(1), Profile] with Feed(2)
            // gives [Home, Profile, Feed(2)].
            if (sameClassIndex >= 0) {
                backStack.removeAt(sameClassIndex)
                backStack.add(tabKey)
            } else {
                backStack.add(tabKey)
            }
        }
    }
}
