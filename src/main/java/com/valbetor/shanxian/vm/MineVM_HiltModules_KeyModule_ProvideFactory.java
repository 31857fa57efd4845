/*
 * Wraps MineVM's key string as a Factory<String>. get() calls provide(), which checks
 * KeyModule.provide() with checkNotNullFromProvides and throws on null.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MineVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MineVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Only one instance exists, and it is created when InstanceHolder first initializes.
     */
    private static final MineVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineVM_HiltModules_KeyModule_ProvideFactory();
  }
}
