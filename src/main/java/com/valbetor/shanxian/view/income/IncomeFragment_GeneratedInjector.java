/*
 * The fragment component implements this entry point, and Hilt_IncomeFragment.inject casts
 * generatedComponent() to it, calling it once per instance behind the injected flag.
 */
package com.valbetor.shanxian.view.income;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IncomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface IncomeFragment_GeneratedInjector {
  void injectIncomeFragment(IncomeFragment incomeFragment);
}
