/*
 * A Dagger Factory for ScriptRepository; newInstance backs get(), so instances are never shared
 * between calls.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class ScriptRepository_Factory implements Factory<ScriptRepository> {
  @Override
  public ScriptRepository get() {
    return newInstance();
  }

  public static ScriptRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScriptRepository newInstance() {
    return new ScriptRepository();
  }

  private static final class InstanceHolder {
    /**
     * The holder builds this single factory lazily, on the first create() call.
     */
    private static final ScriptRepository_Factory INSTANCE = new ScriptRepository_Factory();
  }
}
