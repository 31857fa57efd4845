/*
 * Creates ScriptOrganizeVM with no dependencies; because the factory has no state, create() always
 * returns one shared instance, while get() still builds a new view model on each call.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;

public final class ScriptOrganizeVM_Factory implements Factory<ScriptOrganizeVM> {
  @Override
  public ScriptOrganizeVM get() {
    return newInstance();
  }

  public static ScriptOrganizeVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScriptOrganizeVM newInstance() {
    return new ScriptOrganizeVM();
  }

  private static final class InstanceHolder {
    private static final ScriptOrganizeVM_Factory INSTANCE = new ScriptOrganizeVM_Factory();
  }
}
