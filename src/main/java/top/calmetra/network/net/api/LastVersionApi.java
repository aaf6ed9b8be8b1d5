/*
 * Declares coroutine-style calls for the latest version with no argument, by int code, or by
 * channel. The static bridge fills in the channel default and then delegates to
 * getLastVersionByChannel.
 */
package top.calmetra.network.net.api;

import kotlin.coroutines.Continuation;

public interface LastVersionApi {
    Object getLastVersionDefault(Continuation continuation);

    Object getLastVersionByCode(int code, Continuation continuation);

    Object getLastVersionByChannel(String channel, Continuation continuation);

    // Default-argument bridge: bit 0 of the mask means the channel was omitted
    static Object lastVersion$default(top.calmetra.network.net.api.LastVersionApi api, String channel, Continuation continuation, int defaultMask, Object superMarker) {
        String resolvedChannel;
        // A non-null marker is rejected with UnsupportedOperationException before the mask is
        // read.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lastVersion");
        }
        // Example: mask 1 gives "android" whatever channel was passed; mask 0 passes channel
        // through unchanged, even when it is null.
        if ((defaultMask & 1) != 0) {
            resolvedChannel = "android";
        } else {
            resolvedChannel = channel;
        }
        return api.getLastVersionByChannel(resolvedChannel, continuation);
    }
}
