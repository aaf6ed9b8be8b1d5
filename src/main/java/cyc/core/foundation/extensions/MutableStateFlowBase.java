package cyc.core.foundation.extensions;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Declares nothing of its own; concrete subclasses supply whatever MutableStateFlow requires.
 */
public abstract class MutableStateFlowBase implements MutableStateFlow {
}
