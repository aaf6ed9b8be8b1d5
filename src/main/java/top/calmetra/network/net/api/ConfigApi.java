/*
 * Declares three coroutine-style calls, for app config, ad config and notice; each takes a
 * Continuation and returns Object.
 */
package top.calmetra.network.net.api;

import kotlin.coroutines.Continuation;

public interface ConfigApi {
    Object getAppConfig(Continuation continuation);

    Object getAdConfig(Continuation continuation);

    Object getNotice(Continuation continuation);
}
