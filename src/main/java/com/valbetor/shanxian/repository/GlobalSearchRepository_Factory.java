/*
 * A Dagger Factory for GlobalSearchRepository; get() and newInstance both call the no-argument
 * constructor, so no instance is reused.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class GlobalSearchRepository_Factory implements Factory<GlobalSearchRepository> {
  @Override
  public GlobalSearchRepository get() {
    return newInstance();
  }

  public static GlobalSearchRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalSearchRepository newInstance() {
    return new GlobalSearchRepository();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building this one shared factory until create() is first called.
     */
    private static final GlobalSearchRepository_Factory INSTANCE = new GlobalSearchRepository_Factory();
  }
}
