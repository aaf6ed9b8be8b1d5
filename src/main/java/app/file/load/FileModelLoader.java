/*
 * Decodes a File by opening it as an InputStream and passing the stream to a wrapped ModelLoader.
 * The stream is closed afterwards whether loading succeeds or fails. The stream opener can be
 * swapped; by default a shared opener based on FileInputStream is used.
 */
package app.file.load;

import com.torrino.bumptech.glide.load.engine.Resource;

import codec.ModelLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileModelLoader implements ModelLoader {

    public ModelLoader wrappedLoader;

    public static final FileStreamOpener DEFAULT_FACTORY = new FileStreamOpener();

    public FileModelLoader(ModelLoader wrappedLoader) {
        this(wrappedLoader, DEFAULT_FACTORY);
    }

    public FileModelLoader(ModelLoader wrappedLoader,
                           FileStreamOpener streamOpener) {
        this.wrappedLoader = wrappedLoader;
        this.streamOpener = streamOpener;
    }
    /**
     * This final field is declared after the constructors, but both set it; the one-argument
     * constructor passes DEFAULT_FACTORY.
     */
    public final FileStreamOpener streamOpener;

    @Override
    public Resource load(Object model, int width, int height) throws IOException {
        return decodeFile((File) model, width, height);
    }
    /**
     * Because the stream is closed in finally, the wrapped loader must read everything it needs
     * before load returns. A Resource that reads later would find the stream closed.
     */
    public Resource decodeFile(File model, int width, int height) throws IOException {
        InputStream inputStream = null;
        try {
            // For a missing file the opener throws FileNotFoundException, inputStream stays null,
            // and nothing is closed.
            inputStream = streamOpener.openStream(model);
            return wrappedLoader.load(inputStream, width, height);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // closing failures are ignored
                }
            }
        }
    }

    @Override
    public String getId() {
        return "";
    }

    public static class FileStreamOpener {
        /**
         * Opens a new FileInputStream on each call; closing it is the caller's job.
         */
        public InputStream openStream(File file) throws FileNotFoundException {
            return new FileInputStream(file);
        }
    }
}
