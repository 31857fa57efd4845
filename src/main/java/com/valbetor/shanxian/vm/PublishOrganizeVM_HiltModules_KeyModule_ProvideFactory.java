/*
 * Dagger Factory for PublishOrganizeVM's key string; it holds no state, so create() returns a
 * single lazily built instance, and get() defers to provide().
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishOrganizeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PublishOrganizeVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from KeyModule.provide() fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(PublishOrganizeVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PublishOrganizeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublishOrganizeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
