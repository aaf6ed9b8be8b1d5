package cn.sealh.wapsdk.listener;

/** Stand-in for WapSdk (cn.sealh.wapsdk): the result of its start (the app listens to none of it). */
public interface WapInitListener {
}
