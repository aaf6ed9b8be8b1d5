package top.calmetra.cycapp;

import k6.c_2;

import r6.a_2;

import top.calmetra.cycapp.download.DownloadServiceInjector;

/**
 * Implements DownloadServiceInjector, so an instance can satisfy the cast in
 * Hilt_DownloadService.inject().
 */
public abstract class AppServiceBase implements c_2, a_2, DownloadServiceInjector {
}
