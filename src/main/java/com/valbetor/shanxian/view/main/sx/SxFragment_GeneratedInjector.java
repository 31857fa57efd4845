/*
 * Entry point installed in Hilt's FragmentComponent; the fragment component implements it, and
 * injectSxFragment performs member injection on the SxFragment it receives.
 */
package com.valbetor.shanxian.view.main.sx;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxFragment_GeneratedInjector {
  void injectSxFragment(SxFragment sxFragment);
}
