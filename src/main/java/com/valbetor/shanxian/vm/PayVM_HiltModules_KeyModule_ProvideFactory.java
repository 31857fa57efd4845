/*
 * Supplies PayVM's key string as a Dagger Factory of String; the static provide() does the work,
 * and get() forwards to it.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PayVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws NullPointerException if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(PayVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PayVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayVM_HiltModules_KeyModule_ProvideFactory();
  }
}
