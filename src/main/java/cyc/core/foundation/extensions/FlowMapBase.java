package cyc.core.foundation.extensions;

/**
 * Declares nothing of its own; concrete subclasses supply whatever FlowCollector requires.
 */
public abstract class FlowMapBase implements kotlinx.coroutines.flow.FlowCollector {
}
