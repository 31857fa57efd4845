/*
 * A Dagger Factory for MatchFilterRepository; get() calls newInstance, which builds a new
 * repository every time.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class MatchFilterRepository_Factory implements Factory<MatchFilterRepository> {
  @Override
  public MatchFilterRepository get() {
    return newInstance();
  }

  public static MatchFilterRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MatchFilterRepository newInstance() {
    return new MatchFilterRepository();
  }

  private static final class InstanceHolder {
    /**
     * The holder defers creating this one factory until create() first runs.
     */
    private static final MatchFilterRepository_Factory INSTANCE = new MatchFilterRepository_Factory();
  }
}
