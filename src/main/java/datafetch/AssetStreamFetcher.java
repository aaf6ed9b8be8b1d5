package datafetch;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an asset as an InputStream through AssetManager.open and closes that stream when the base
 * class runs cleanup.
 */
public class AssetStreamFetcher extends AssetDataFetcher<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }


    @Override
    public InputStream openAsset(AssetManager assetManager, String assetPath) throws IOException {
        return assetManager.open(assetPath);
    }

    @Override
    public void closeResource(InputStream data) throws IOException {
        data.close();
    }
}
