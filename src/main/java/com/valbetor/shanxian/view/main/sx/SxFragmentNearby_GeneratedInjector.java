/*
 * Entry point that Hilt_SxFragmentNearby uses to inject SxFragmentNearby.
 */
package com.valbetor.shanxian.view.main.sx;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxFragmentNearby.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxFragmentNearby_GeneratedInjector {
  /**
   * Hilt_SxFragmentNearby.inject casts generatedComponent() to this interface and calls this
   * method from onAttach, once per instance, guarded by its injected flag.
   */
  void injectSxFragmentNearby(SxFragmentNearby sxFragmentNearby);
}
