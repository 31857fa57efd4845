/*
 * Provides MomentFollowVM's key string as a Factory<String>. Both get() and provide() return
 * KeyModule.provide() after checkNotNullFromProvides, which throws if it is null.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentFollowVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MomentFollowVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MomentFollowVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized by a create() call.
     */
    private static final MomentFollowVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MomentFollowVM_HiltModules_KeyModule_ProvideFactory();
  }
}
