/*
 * Declares coroutine-style calls for a total count and for a count selected by an int type.
 */
package top.calmetra.network.net.api;

import kotlin.coroutines.Continuation;

public interface CountApi {
    Object getCountTotal(Continuation continuation);

    Object getCountByType(int type, Continuation continuation);
}
