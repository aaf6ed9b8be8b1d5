/*
 * Exposes one shared instance that hands out a coroutine dispatcher.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatcherHolder {

    public static final MainDispatcherHolder instance = new MainDispatcherHolder();

    public final CoroutineDispatcher getMainDispatcher() {
        // Hands back the kotlinx IO dispatcher on every call.
        return Dispatchers.getIO();
    }
}
