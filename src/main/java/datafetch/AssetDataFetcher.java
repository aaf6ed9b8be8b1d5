package datafetch;

import android.content.res.AssetManager;
import android.util.Log;

import com.torrino.bumptech.glide.Priority;

import java.io.IOException;

/**
 * Base for fetchers that open a file from the app's assets by path and close it afterwards.
 * Subclasses supply how to open and close the resource type; loadData keeps the opened resource so
 * cleanup can close it later, and getId identifies the load by its asset path.
 */
public abstract class AssetDataFetcher<T> implements DataFetcher<T> {
    public final AssetManager assetManager;
    public final String assetPath;
    public T data;

    public AssetDataFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @SuppressWarnings("PMD.ProperLogger")
    @Override
    public void cleanup() {
        // Nothing to close if loadData was never called or openAsset threw before assigning.
        if (data == null) {
            return;
        }

        // A failure while closing is swallowed so cleanup never throws to its caller.
        try {
            closeResource(data);
        } catch (IOException e) {
            // Ignored.
            Log.isLoggable("AssetUriFetcher", Log.VERBOSE);
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public String getId() {
        // Fetchers for the same asset path report the same id.
        return assetPath;
    }

    @SuppressWarnings("PMD.UnusedFormalParameter")
    @Override
    public T loadData(Priority priority) throws IOException {
        // The resource is stored before returning so the later cleanup call can close it.
        data = openAsset(assetManager, assetPath);
        return data;
    }

    public abstract T openAsset(AssetManager assetManager, String assetPath) throws IOException;

    public abstract void closeResource(T data) throws IOException;
}
