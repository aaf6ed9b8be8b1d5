/*
 * A ModelLoader that turns a File model into a FileFetcher resource without reading the file,
 * ignoring width and height.
 */
package app.file.load;

import com.torrino.bumptech.glide.load.engine.Resource;

import codec.ModelLoader;

import java.io.File;

public class FileModelLoaderFactory implements ModelLoader {

    @Override
    public Resource load(Object model, int width, int height) {
        // A model that is not a File fails here with ClassCastException.
        return buildFetcher((File) model, width, height);
    }

    public Resource buildFetcher(File model, int width, int height) {
        return new FileFetcher(model);
    }

    @Override
    public String getId() {
        return "";
    }
}
