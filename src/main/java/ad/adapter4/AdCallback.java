/*
 * Callback pair that reports an untyped success result or an untyped error.
 */
package ad.adapter4;

public interface AdCallback {
    void onSuccess(Object result);
    void onError(Object error);
}
