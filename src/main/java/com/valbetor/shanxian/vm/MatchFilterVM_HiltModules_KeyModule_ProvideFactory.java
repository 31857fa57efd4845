/*
 * Provides MatchFilterVM's key string as a Factory<String>. get() delegates to the static
 * provide(), which calls KeyModule.provide() and checks the result with checkNotNullFromProvides,
 * throwing if it is null.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchFilterVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchFilterVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchFilterVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * This single factory is built when InstanceHolder is first initialized, on the first create()
     * call.
     */
    private static final MatchFilterVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchFilterVM_HiltModules_KeyModule_ProvideFactory();
  }
}
