/*
 * Factory for ScriptOrganizeVM's key string, reading KeyModule.provide() through Dagger's null
 * check; the single instance lives in a holder class.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScriptOrganizeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScriptOrganizeVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScriptOrganizeVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, which happens on the first create() call.
     */
    private static final ScriptOrganizeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScriptOrganizeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
