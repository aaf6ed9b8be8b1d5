package top.calmetra.cycapp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import q6.a_2;

@OriginatingElement(
    topLevelClass = MainApplication.class
)
@GeneratedEntryPoint
@InstallIn(a_2.class)
public interface MainApplicationInjector {
  void inject(MainApplication mainApplication);
}
