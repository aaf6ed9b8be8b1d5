package datafetch;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Opens an asset as a ParcelFileDescriptor through AssetManager.openFd and closes it on cleanup;
 * openFd throws IOException when the asset cannot be opened as a descriptor.
 */
public class AssetFileDescriptorFetcher extends AssetDataFetcher<ParcelFileDescriptor> {
    public AssetFileDescriptorFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }


    @Override
    public ParcelFileDescriptor openAsset(AssetManager assetManager, String assetPath) throws IOException {
        return assetManager.openFd(assetPath).getParcelFileDescriptor();
    }

    @Override
    public void closeResource(ParcelFileDescriptor data) throws IOException {
        data.close();
    }
}
