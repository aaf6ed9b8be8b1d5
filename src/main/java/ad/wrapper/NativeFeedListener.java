package ad.wrapper;

/**
 * Listener of an app that asks a native ad loader for a list of ads. The loaders take it in their constructors and call none of its members.
 */
public interface NativeFeedListener {
}
