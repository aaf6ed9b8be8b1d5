package com.windmill.sdk.splash;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a splash that stays small on screen after it closes (none here). */
public interface IWMSplashEyeAd {
}
