/*
 * Static helpers that wrap two arguments in a holder object. Each combine method forwards its
 * arguments unchanged, in the same order, to a matching pair builder. The value and item builders
 * both construct a FlowValueWithPrevious, and the set builder constructs a FlowSetChanges. The
 * Continuation parameter is never read, so each call returns its object at once without
 * suspending.
 */
package cyc.core.foundation.extensions;

import java.util.Set;

public abstract class FlowPairsKt {
    public static final Object combineValues(Object first, Object second, kotlin.coroutines.Continuation continuation) {
        return valuePair(first, second, continuation);
    }

    public static final Object combineItems(Object first, Object second, kotlin.coroutines.Continuation continuation) {
        return itemPair(first, second, continuation);
    }

    public static final Object combineSets(Set first, Set second, kotlin.coroutines.Continuation continuation) {
        return setPair(first, second, continuation);
    }

    public static final Object valuePair(Object first, Object second, kotlin.coroutines.Continuation continuation) {
        return new FlowValueWithPrevious(first, second);
    }

    public static final Object itemPair(Object first, Object second, kotlin.coroutines.Continuation continuation) {
        return new FlowValueWithPrevious(first, second);
    }

    /**
     * No null check happens here, so a null set reaches the FlowSetChanges constructor as given.
     */
    public static final Object setPair(Set first, Set second, kotlin.coroutines.Continuation continuation) {
        return new FlowSetChanges(first, second);
    }
}
