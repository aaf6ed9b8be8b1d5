/*
 * Supplies the holder's dispatcher as a Dagger provision.
 */
package app.dispatch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class MainDispatcherModule implements Factory<CoroutineDispatcher> {

    public static CoroutineDispatcher provideMainDispatcher() {
        // Dagger's checkNotNullFromProvides throws NullPointerException if the holder returns
        // null, so callers never receive a null dispatcher.
        return Preconditions.checkNotNullFromProvides(MainDispatcherHolder.instance.getMainDispatcher());
    }
}
