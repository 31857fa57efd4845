/*
 * A Dagger Factory that returns a new MatchRepository from each get() through the no-argument
 * constructor.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class MatchRepository_Factory implements Factory<MatchRepository> {
  @Override
  public MatchRepository get() {
    return newInstance();
  }

  public static MatchRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MatchRepository newInstance() {
    return new MatchRepository();
  }

  private static final class InstanceHolder {
    /**
     * This is the shared factory that every create() returns, initialized lazily.
     */
    private static final MatchRepository_Factory INSTANCE = new MatchRepository_Factory();
  }
}
