/*
 * Supplies file-loading parts through ConfigSource: a cache policy from CachePolicies, a stream
 * encoder, a loader that turns a File into a FileFetcher, and a decoder that rejects InputStream
 * input. Each getter returns a fixed instance, so repeated calls on one module give the same
 * objects.
 */
package app.file.load;

import codec.CachePolicy;
import codec.ModelLoader;
import codec.ResourceEncoder;

import com.torrino.bumptech.glide.load.engine.Resource;

import encoder.StreamEncoder;

import resource.CachePolicies;

import app.registry.ConfigSource;

import java.io.InputStream;

public class FileGlideModule implements ConfigSource {

    public final ResourceEncoder cacheEncoder = new StreamEncoder();
    public static final UnsupportedStreamDecoder DEFAULT_DECODER = new UnsupportedStreamDecoder();
    public final ModelLoader fileLoader = new FileModelLoaderFactory();

    @Override
    public CachePolicy getCachePolicy() {
        return CachePolicies.get();
    }

    /**
     * Returns the decoder that always throws, so any InputStream sent through this loader fails.
     */
    @Override
    public ModelLoader getNetworkPolicy() {
        return DEFAULT_DECODER;
    }

    @Override
    public ModelLoader getSessionPolicy() {
        return fileLoader;
    }

    @Override
    public ResourceEncoder getRatePolicy() {
        return cacheEncoder;
    }

    public static class UnsupportedStreamDecoder implements ModelLoader {

        public UnsupportedStreamDecoder() {
        }

        @Override
        public Resource load(Object model, int width, int height) {
            // The model must be an InputStream; anything else fails the cast before decoding is
            // attempted.
            return decodeStream((InputStream) model, width, height);
        }

        /**
         * Throws an Error rather than an Exception, so handlers that catch Exception will not
         * catch it.
         */
        public Resource decodeStream(InputStream model, int width, int height) {
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
