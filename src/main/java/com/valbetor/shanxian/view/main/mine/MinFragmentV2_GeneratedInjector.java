/*
 * Hilt entry point, installed in the fragment component, for injecting MinFragmentV2.
 */
package com.valbetor.shanxian.view.main.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MinFragmentV2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MinFragmentV2_GeneratedInjector {
  void injectMinFragmentV2(MinFragmentV2 minFragmentV2);
}
