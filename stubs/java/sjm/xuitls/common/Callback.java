package sjm.xuitls.common;

/**
 * Stand-in for the shaded xUtils3 (sjm.xuitls): the callbacks of its tasks.
 */
public interface Callback {
    interface CommonCallback<T> extends Callback {
        void onSuccess(T result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
