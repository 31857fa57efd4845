/*
 * Gives Dagger SxPublishOrganizeVM's view-model key string as a Factory<String>. get() calls the
 * static provide(), which returns KeyModule.provide() and throws a NullPointerException if that
 * returns null.
 */
package com.valbetor.common.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SxPublishOrganizeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SxPublishOrganizeVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SxPublishOrganizeVM_HiltModules.KeyModule.provide());
  }

  // This holder's single stateless instance is created lazily, on the first create() call.
  private static final class InstanceHolder {
    private static final SxPublishOrganizeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SxPublishOrganizeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
