/*
 * Hilt entry point that the fragment component implements; Hilt_FragmentIncomeRecorde casts its
 * generated component to this type to inject FragmentIncomeRecorde.
 */
package com.valbetor.shanxian.view.income;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentIncomeRecorde.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentIncomeRecorde_GeneratedInjector {
  /**
   * The component comes from a lazily created FragmentComponentManager that is built once under a
   * lock.
   */
  void injectFragmentIncomeRecorde(FragmentIncomeRecorde fragmentIncomeRecorde);
}
