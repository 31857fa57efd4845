/*
 * Hilt entry point on FragmentComponent; the component implements it, and its single method
 * injects the members of the SxFragmentV2 passed in.
 */
package com.valbetor.shanxian.view.main.sx;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxFragmentV2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxFragmentV2_GeneratedInjector {
  void injectSxFragmentV2(SxFragmentV2 sxFragmentV2);
}
