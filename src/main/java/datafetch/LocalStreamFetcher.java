/*
 * Opens a local Uri as an InputStream through ContentResolver.openInputStream, throwing
 * FileNotFoundException when the provider cannot open it, and closes the stream during cleanup.
 */
package datafetch;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link DataFetcher} that retrieves an {@link java.io.InputStream} for a local Uri.
 */
public class LocalStreamFetcher extends LocalUriFetcher<InputStream> {
    public LocalStreamFetcher(Context context, Uri uri) {
        super(context, uri);
    }


    @Override
    public InputStream openUri(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        return contentResolver.openInputStream(uri);
    }

    @Override
    public void closeResource(InputStream data) throws IOException {
        data.close();
    }
}
