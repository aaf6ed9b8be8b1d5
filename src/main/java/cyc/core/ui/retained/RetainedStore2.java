package cyc.core.ui.retained;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Values, scopes and callbacks here are all addressed by a string key.
 */
public interface RetainedStore2 {
    Object get(String str);

    CoroutineScope getScope(String str);

    void put(String str, Object obj);

    void registerCallback(String str, Function1 callback);

    void remove(String str);

    void clear();
}
