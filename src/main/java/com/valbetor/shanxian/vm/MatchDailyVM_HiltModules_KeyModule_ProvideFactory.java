/*
 * Wraps MatchDailyVM's key string as a Factory<String>. Both get() and provide() read
 * KeyModule.provide() through checkNotNullFromProvides, which throws on a null result.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchDailyVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchDailyVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchDailyVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder idiom creates this one shared instance lazily, when create() first touches
     * InstanceHolder.
     */
    private static final MatchDailyVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchDailyVM_HiltModules_KeyModule_ProvideFactory();
  }
}
