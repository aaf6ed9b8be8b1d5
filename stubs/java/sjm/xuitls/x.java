package sjm.xuitls;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import sjm.xuitls.common.Callback;

/**
 * Stand-in for the shaded xUtils3 (sjm.xuitls): the app it runs in and its image binder, which
 * reads an image URL off the main thread and puts the picture into the view.
 */
public final class x {
    private static Application app;
    private static boolean debug;
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean on) {
            debug = on;
        }
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static class ImageManager {
        private final Handler main = new Handler(Looper.getMainLooper());

        public void bind(ImageView view, String url) {
            bind(view, url, null);
        }

        /**
         * Each call downloads the URL again on a new thread, with no memory or disk cache, unlike
         * xUtils3, which caches the images it binds.
         */
        public void bind(ImageView view, String url, Callback.CommonCallback<Drawable> callback) {
            new Thread(() -> {
                Drawable d = null;
                Throwable error = null;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(8000);
                    c.setReadTimeout(8000);
                    try (InputStream in = c.getInputStream()) {
                        d = Drawable.createFromStream(in, url);
                    } finally {
                        c.disconnect();
                    }
                    if (d == null) error = new IllegalStateException("not an image: " + url);
                } catch (Throwable t) {
                    error = t;
                }
                final Drawable result = d;
                final Throwable failure = error;
                main.post(() -> {
                    if (failure == null) {
                        view.setImageDrawable(result);
                        if (callback != null) callback.onSuccess(result);
                    } else if (callback != null) {
                        callback.onError(failure, false);
                    }
                    if (callback != null) callback.onFinished();
                });
            }, "x-image").start();
        }
    }
}
