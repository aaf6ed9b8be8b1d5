/*
 * Joins Hilt's service component with the download service's injector interface, and adds no
 * members of its own.
 */
package top.calmetra.cycapp;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import top.calmetra.cycapp.download.DownloadServiceInjector;

public abstract class AppServiceBase implements ServiceComponent, GeneratedComponent, DownloadServiceInjector {
}
