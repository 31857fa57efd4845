/*
 * Wraps KeyModule.provide() for OrderVm as a Dagger Factory of String; it holds no state, so all
 * callers share one lazily created instance.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderVm_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() becomes a NullPointerException here rather than a null set element.
    return Preconditions.checkNotNullFromProvides(OrderVm_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderVm_HiltModules_KeyModule_ProvideFactory();
  }
}
