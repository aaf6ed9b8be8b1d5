package cyc.core.foundation.extensions;

/**
 * Declares nothing of its own; concrete subclasses supply whatever Flow requires.
 */
public abstract class SharedFlowBase implements kotlinx.coroutines.flow.Flow {
}
