package app.dispatch;

import kotlinx.coroutines.a1_2;
import kotlinx.coroutines.j0_2;

public final class MainDispatcherHolder {

    public static final MainDispatcherHolder instance = new MainDispatcherHolder();

    /**
     * Looked up on every call; this holder stores no dispatcher itself.
     */
    public final j0_2 getMainDispatcher() {
        return a1_2.b();
    }
}
