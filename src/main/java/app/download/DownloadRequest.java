/*
 * Downloads a URL to a save path with the xUtils HTTP client and passes each callback on to an
 * optional DownloadListener. start() sends a GET request with the save path set. The started,
 * loading, success and error callbacks become onStart, onProgress, onFileDownloaded and onError.
 * The cancel, finish and waiting callbacks do nothing. Every forwarding callback checks listener
 * for null, so a request without a listener still downloads.
 */
package app.download;

import java.io.File;

import http.RequestParams;

import callback.RequestCallback;

import sjm.xuitls.common.Callback;
import sjm.xuitls.ex.HttpException;
import sjm.xuitls.x;

public class DownloadRequest {

    public String url;
    public String savePath;
    public DownloadListener listener;

    public DownloadRequest(String url, String savePath, DownloadListener listener) {
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
    }

    public void start() {
        RequestParams params = new RequestParams(url);
        params.setSavePath(savePath);
        x.http().get(params, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to File and then handed on through handleFile.
                handleFile((File) result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isRetryable always returns true, so the first branch is taken. An HttpException
                // is passed on as is; any other error is reported with a null exception and a
                // different message.
                if (listener != null) {
                    if (canRetry(DownloadRequest.this)) {
                        if (ex instanceof HttpException) {
                            listener.onError((HttpException) ex, "网络错误");
                        } else {
                            listener.onError(null, "其他请求错误");
                        }
                    } else {
                        listener.onError((HttpException) ex, "网络错误");
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (listener != null) {
                    listener.onProgress(total, current, isDownloading);
                }
            }

            public void handleFile(File f) {
                if (listener != null) {
                    listener.onFileDownloaded(f);
                }

            }
        });
    }

    /**
     * Delegates to the final isRetryable, which returns true for every request.
     */
    public static boolean canRetry(DownloadRequest request) {
        return request.isRetryable();
    }

    public final boolean isRetryable() {
        return true;
    }

    /**
     * Callbacks for one download: onStart when the request starts, onProgress with the total and
     * current amounts, then either onFileDownloaded or onError.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(long total, long current, boolean isDownloading);

        void onFileDownloaded(File f);

        void onError(HttpException he, String msg);
    }
}
