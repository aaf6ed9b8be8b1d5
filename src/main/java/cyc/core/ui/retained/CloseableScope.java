package cyc.core.ui.retained;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import cyc.core.foundation.concurrent.AppDispatchers;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.p2_2;
import kotlinx.coroutines.y1_2;
import kotlinx.coroutines.z_2;

/**
 * Coroutines run on the main UI dispatcher under one Job owned by this scope. Registered
 * closeables are released when the scope is closed.
 */
public final class CloseableScope implements CoroutineScope, AutoCloseable {
    public final CoroutineContext context;
    public final Map closeables = new LinkedHashMap();
    public final z_2 job = p2_2.b(null, 1, null);

    public CloseableScope() {
        AppDispatchers appDispatchers = AppDispatchers.INSTANCE;
        this.context = AndroidUiDispatcher.Companion.getMain().plus(this.job);
    }

    @Override
    public void close() {
        // The coroutine context is dealt with before any registered closeable is closed.
        y1_2.e(getCoroutineContext(), null, 1, null);
        // The closeables are closed in insertion order while the map lock is held.
        synchronized (this.closeables) {
            Iterator it = this.closeables.values().iterator();
            while (it.hasNext()) {
                // A failing closeable is ignored so that the rest still get closed.
                try {
                    ((AutoCloseable) it.next()).close();
                } catch (Exception unused) {
                }
            }
            // Clearing the map means a second close finds nothing left to close.
            this.closeables.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
