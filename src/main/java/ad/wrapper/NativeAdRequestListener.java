package ad.wrapper;

/**
 * Listener of an app that asks a native ad loader for one ad. The loaders take it in their constructors and call none of its members.
 */
public interface NativeAdRequestListener {
}
