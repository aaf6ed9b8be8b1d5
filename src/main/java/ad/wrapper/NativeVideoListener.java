package ad.wrapper;

/**
 * Listener of an app that asks for a native video ad drawn into its container. The loaders take it in their constructors and call none of its members.
 */
public interface NativeVideoListener {
}
