/*
 * Exposes OrganizeOrderVM's key string as a Dagger Factory; get() and the static provide() both
 * reach KeyModule.provide(), and create() returns one shared instance.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrganizeOrderVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrganizeOrderVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrganizeOrderVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Loaded on the first create() call, so the JVM builds this instance lazily and only once.
     */
    private static final OrganizeOrderVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrganizeOrderVM_HiltModules_KeyModule_ProvideFactory();
  }
}
