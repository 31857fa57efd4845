/*
 * A Dagger Factory for MatchDailyRepository; each get() yields a newly constructed repository with
 * no arguments.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class MatchDailyRepository_Factory implements Factory<MatchDailyRepository> {
  @Override
  public MatchDailyRepository get() {
    return newInstance();
  }

  public static MatchDailyRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MatchDailyRepository newInstance() {
    return new MatchDailyRepository();
  }

  private static final class InstanceHolder {
    /**
     * This single shared factory is created on first access through create().
     */
    private static final MatchDailyRepository_Factory INSTANCE = new MatchDailyRepository_Factory();
  }
}
