/*
 * Hilt entry point that the fragment component implements; Hilt_EvaluationFragment casts its
 * generated component to this type to inject EvaluationFragment.
 */
package com.valbetor.shanxian.view.evaluation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EvaluationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EvaluationFragment_GeneratedInjector {
  /**
   * Either onAttach overload may call this, but the injected flag lets only the first call
   * through.
   */
  void injectEvaluationFragment(EvaluationFragment evaluationFragment);
}
