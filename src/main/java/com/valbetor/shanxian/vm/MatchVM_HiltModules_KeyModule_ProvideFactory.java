/*
 * Exposes MatchVM's key string as a Factory<String>. get() and provide() both read
 * KeyModule.provide() through checkNotNullFromProvides, which throws if the value is null.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily, once, when create() first initializes InstanceHolder.
     */
    private static final MatchVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchVM_HiltModules_KeyModule_ProvideFactory();
  }
}
