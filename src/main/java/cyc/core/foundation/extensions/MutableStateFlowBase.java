package cyc.core.foundation.extensions;

import kotlinx.coroutines.flow.g1_2;

/**
 * Declares nothing of its own; concrete subclasses supply whatever g1_2 requires.
 */
public abstract class MutableStateFlowBase implements g1_2 {
}
