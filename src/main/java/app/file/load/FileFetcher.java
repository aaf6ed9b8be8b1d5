/*
 * A StreamFetcher built from a File; all of its behaviour comes from the base class.
 */
package app.file.load;

import resource.StreamFetcher;

import java.io.File;

public class FileFetcher extends StreamFetcher {

    public FileFetcher(File file) {
        super(file);
    }
}
