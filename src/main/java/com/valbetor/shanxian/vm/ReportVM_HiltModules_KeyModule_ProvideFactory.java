/*
 * Returns ReportVM's key string through a stateless Dagger Factory shared via a lazily loaded
 * holder class.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Passes KeyModule's value through Dagger's null check, which throws on null.
    return Preconditions.checkNotNullFromProvides(ReportVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
