package com.shu.priory.conn;

/** Stand-in for iFLYTEK's ad SDK (com.shu.priory): a loaded splash. */
public class SplashDataRef extends AdDataRef {
}
