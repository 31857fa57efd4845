/*
 * Declares the Hilt entry point for MathFragment. Installing it in FragmentComponent makes each
 * fragment's generated component implement it.
 */
package com.valbetor.shanxian.view.main.ground;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MathFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MathFragment_GeneratedInjector {
  /**
   * Supplies the fragment's injected members from the fragment-scoped graph.
   */
  void injectMathFragment(MathFragment mathFragment);
}
