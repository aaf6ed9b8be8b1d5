package cn.hzjizhun.admin.http;

/** Stand-in for the Jizhun ad SDK (cn.hzjizhun.admin): the result of an HTTP request. */
public interface RequestCallback {
    void onSuccess(String responseText);

    void onFail(Throwable exception);
}
