package app.dispatch;

import dagger.internal.c_2;
import dagger.internal.d_2;

import kotlinx.coroutines.j0_2;

public abstract class MainDispatcherModule implements d_2 {

    /**
     * Each call goes through the shared holder; nothing is cached here.
     */
    public static j0_2 provideMainDispatcher() {
        return (j0_2) c_2.d(MainDispatcherHolder.instance.getMainDispatcher());
    }
}
