/*
 * Defines the fetch contract: a Factory turns typed data, options and an ImageLoader into a
 * Fetcher, whose suspending fetch produces the result.
 */
package app.image.fetch;

import coil3.ImageLoader;
import coil3.request.l;

import kotlin.coroutines.Continuation;

public interface Fetcher {
  Object fetch(Continuation $completion);

  interface Factory<T> {
    Fetcher create(T data, l options, ImageLoader imageLoader);
  }
}
