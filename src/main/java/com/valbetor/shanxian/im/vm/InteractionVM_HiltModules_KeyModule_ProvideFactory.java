/*
 * Dagger factory for KeyModule's key string. create returns one shared instance held in a nested
 * holder class. get and the static provide both return KeyModule.provide() after
 * checkNotNullFromProvides, which throws if the @Provides method returns null.
 */
package com.valbetor.shanxian.im.vm;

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
public final class InteractionVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InteractionVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InteractionVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, on the first create call, so every caller gets
     * this one object.
     */
    private static final InteractionVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new InteractionVM_HiltModules_KeyModule_ProvideFactory();
  }
}
