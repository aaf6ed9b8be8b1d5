/*
 * Contract for a single load: produce data at a priority, release it, cancel, and name it by id.
 */
package datafetch;

import com.torrino.bumptech.glide.Priority;

import java.io.IOException;

public interface DataFetcher<T> {


    void cleanup();


    T loadData(Priority priority) throws IOException;

    void cancel();


    String getId();
}
