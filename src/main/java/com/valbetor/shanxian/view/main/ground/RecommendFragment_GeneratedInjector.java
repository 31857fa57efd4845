/*
 * Declares the Hilt entry point for RecommendFragment. Because it is installed in
 * FragmentComponent, the fragment's generated component implements it.
 */
package com.valbetor.shanxian.view.main.ground;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RecommendFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecommendFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected members from its fragment-scoped component.
   */
  void injectRecommendFragment(RecommendFragment recommendFragment);
}
