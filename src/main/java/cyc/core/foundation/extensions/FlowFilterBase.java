package cyc.core.foundation.extensions;

/**
 * Declares nothing of its own; concrete subclasses supply whatever FlowCollector requires.
 */
public abstract class FlowFilterBase implements kotlinx.coroutines.flow.FlowCollector {
}
