/*
 * Injection entry point of the fragment component for SxFragmentOrganize.
 */
package com.valbetor.shanxian.view.main.sx;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxFragmentOrganize.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxFragmentOrganize_GeneratedInjector {
  /**
   * Called from Hilt_SxFragmentOrganize.inject during onAttach; its injected flag stops a second
   * attach from injecting again.
   */
  void injectSxFragmentOrganize(SxFragmentOrganize sxFragmentOrganize);
}
