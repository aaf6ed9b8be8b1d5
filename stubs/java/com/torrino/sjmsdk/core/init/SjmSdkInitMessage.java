package com.torrino.sjmsdk.core.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the SJM SDK's "SDK started" receiver: a slot that asked for an ad before the SDK
 * was started waits on it; on the broadcast it tells its callback whether the start succeeded.
 */
public class SjmSdkInitMessage extends BroadcastReceiver {
    public static final String ACTION = "com.torrino.sjmsdk.INIT";

    public interface InitCallback {
        void onReceiverRelease(boolean isInit);
    }

    private final InitCallback callback;

    public SjmSdkInitMessage(InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) callback.onReceiverRelease(intent.getBooleanExtra("init", false));
    }
}
