/*
 * Base for fetchers that open a local Uri through the app's ContentResolver and close the result
 * afterwards. loadData is fixed here and delegates to openUri, storing the result so cleanup can
 * close it; subclasses choose the data type and how it is opened and closed, and getId is the
 * Uri's string form.
 */
package datafetch;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.torrino.bumptech.glide.Priority;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public final Context context;
    public final Uri uri;
    public T data;

    public LocalUriFetcher(Context context, Uri uri) {
        // Keeps the application context rather than the given one, so a fetcher cannot hold an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public final T loadData(Priority priority) throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        data = openUri(uri, contentResolver);
        return data;
    }

    @SuppressWarnings("PMD.ProperLogger")
    @Override
    public void cleanup() {
        // Skipped when loadData never ran or openUri threw; close failures are swallowed so
        // cleanup never throws.
        if (data != null) {
            try {
                closeResource(data);
            } catch (IOException e) {
                // Ignored.
                Log.isLoggable("LocalUriFetcher", Log.VERBOSE);
            }
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public String getId() {
        return uri.toString();
    }

    public abstract void closeResource(T data) throws IOException;

    public abstract T openUri(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;
}
