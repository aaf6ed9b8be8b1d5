/*
 * Contract for objects that release their resources through a single destroy call.
 */
package ad.reward;

public interface AdDestroyable {
    void destroy();
}
