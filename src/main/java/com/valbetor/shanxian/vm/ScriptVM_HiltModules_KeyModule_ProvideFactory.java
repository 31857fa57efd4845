/*
 * Dagger Factory of ScriptVM's key string; get() and provide() return KeyModule's value after a
 * null check, and create() shares one instance.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScriptVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScriptVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(ScriptVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ScriptVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScriptVM_HiltModules_KeyModule_ProvideFactory();
  }
}
