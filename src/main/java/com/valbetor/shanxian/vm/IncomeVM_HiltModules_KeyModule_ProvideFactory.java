/*
 * Exposes IncomeVM's key string as a Factory<String>. get() and the static provide() both return
 * KeyModule.provide() after checkNotNullFromProvides, which throws if the module yields null.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncomeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IncomeVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IncomeVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Class initialization builds this single instance on the first create() call, and every later
     * call returns it.
     */
    private static final IncomeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new IncomeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
