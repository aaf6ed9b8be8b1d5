package cyc.core.foundation.extensions;

/**
 * Declares nothing of its own; concrete subclasses supply whatever d_2 requires.
 */
public abstract class FlowCollectorBase implements kotlinx.coroutines.flow.d_2 {
}
