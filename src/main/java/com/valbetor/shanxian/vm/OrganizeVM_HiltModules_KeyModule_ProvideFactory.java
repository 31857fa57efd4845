/*
 * Factory for the OrganizeVM key string, delegating to KeyModule.provide() and checking the result
 * for null before returning it.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrganizeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory has no fields, so every create() call returns the same holder instance.
   */
  public static OrganizeVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrganizeVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrganizeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrganizeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
