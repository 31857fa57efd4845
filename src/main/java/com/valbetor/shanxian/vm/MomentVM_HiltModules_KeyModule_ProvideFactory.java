/*
 * Exposes MomentVM's key string as a Factory<String>. get() delegates to provide(), which passes
 * KeyModule.provide() through checkNotNullFromProvides so that a null result throws.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MomentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MomentVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class creates this single instance lazily, on the first create() call.
     */
    private static final MomentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MomentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
