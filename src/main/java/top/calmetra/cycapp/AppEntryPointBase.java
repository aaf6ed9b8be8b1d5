package top.calmetra.cycapp;

import dagger.hilt.android.internal.lifecycle.c_2;

import k6.a_2;

import top.calmetra.cycapp.ui.download.DownloadActivityInjector;

/**
 * Implements DownloadActivityInjector, so an instance can satisfy the cast in
 * Hilt_DownloadActivity.inject().
 */
public abstract class AppEntryPointBase implements a_2, dagger.hilt.android.internal.lifecycle.a_2.a_3, c_2, r6.a_2, ActivityInjector, ActivityEntryPoint, DownloadActivityInjector {
}
