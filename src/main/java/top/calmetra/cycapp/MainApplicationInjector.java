/*
 * Declares the entry point, installed in the singleton component, whose inject call fills a
 * MainApplication's fields.
 */
package top.calmetra.cycapp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MainApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MainApplicationInjector {
  void inject(MainApplication mainApplication);
}
