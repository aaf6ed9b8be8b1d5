package com.sigmob.windad;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): end of the SDK's start. */
public interface OnStartListener {
    void onStartSuccess();

    void onStartFail(String message);
}
