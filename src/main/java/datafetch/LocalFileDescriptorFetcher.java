/*
 * Opens a content or file Uri as a read-only ParcelFileDescriptor through the ContentResolver and
 * closes it when the base class runs cleanup.
 */
package datafetch;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A {@link DataFetcher} that retrieves an {@link ParcelFileDescriptor} using {@link
 * ContentResolver#openAssetFileDescriptor(Uri, String)}.
 */
public class LocalFileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {
    public LocalFileDescriptorFetcher(Context context, Uri uri) {
        super(context, uri);
    }


    @Override
    public ParcelFileDescriptor openUri(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // "r" requests read-only access; the AssetFileDescriptor wrapper is dropped and only its
        // ParcelFileDescriptor is kept.
        return contentResolver.openAssetFileDescriptor(uri, "r").getParcelFileDescriptor();
    }

    @Override
    public void closeResource(ParcelFileDescriptor data) throws IOException {
        data.close();
    }
}
