package cyc.core.ui.retained;

/**
 * Gives access to the store that holds retained values.
 */
public interface RetainedStateOwner {
    RetainedStore2 getStore();
}
