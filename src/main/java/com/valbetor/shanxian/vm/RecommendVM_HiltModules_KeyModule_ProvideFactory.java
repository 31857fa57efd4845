/*
 * Provides RecommendVM's key string as a Dagger Factory; get() forwards to the static provide(),
 * which calls KeyModule.provide() and checks the result.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecommendVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(RecommendVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RecommendVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecommendVM_HiltModules_KeyModule_ProvideFactory();
  }
}
