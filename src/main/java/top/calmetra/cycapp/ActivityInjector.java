/*
 * Adds inject(MainActivity) to the activity component it is installed in, so Hilt can fill
 * MainActivity's injected fields; @OriginatingElement ties it to MainActivity.
 */
package top.calmetra.cycapp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  /**
   * Called once per activity instance from Hilt_MainActivity.inject().
   */
  void inject(MainActivity mainActivity);
}
