package com.sigmob.windad;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): end of the SDK's init. */
public interface OnInitializationListener {
    void onInitializationSuccess();

    void onInitializationFail(String message);
}
