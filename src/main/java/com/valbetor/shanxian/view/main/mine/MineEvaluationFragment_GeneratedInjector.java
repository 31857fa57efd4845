/*
 * Lets the fragment component inject the fields of MineEvaluationFragment through a single entry
 * method.
 */
package com.valbetor.shanxian.view.main.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MineEvaluationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MineEvaluationFragment_GeneratedInjector {
  void injectMineEvaluationFragment(MineEvaluationFragment mineEvaluationFragment);
}
