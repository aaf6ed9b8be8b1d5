/*
 * Serves an in-memory byte array as an InputStream under a caller-given id. Each loadData wraps
 * the same array in a new stream that needs no closing, so cleanup and cancel do nothing.
 */
package datafetch;

import com.torrino.bumptech.glide.Priority;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A {@link DataFetcher} for byte arrays.
 */
public class ByteArrayDataFetcher implements DataFetcher<InputStream> {

    public final byte[] bytes;
    public final String id;

    public ByteArrayDataFetcher(byte[] bytes, String id) {
        this.bytes = bytes;
        this.id = id;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public InputStream loadData(Priority priority) {
        // The array is wrapped, not copied, so later changes to it show in streams opened
        // afterwards.
        return new ByteArrayInputStream(bytes);
    }
}
