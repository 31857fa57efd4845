/*
 * Serves MatchListVm's key string as a Factory<String>. get() calls provide(), which passes
 * KeyModule.provide() through checkNotNullFromProvides so that a null result throws.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchListVm_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchListVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchListVm_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * It is created once, during InstanceHolder's initialization on the first create() call.
     */
    private static final MatchListVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchListVm_HiltModules_KeyModule_ProvideFactory();
  }
}
