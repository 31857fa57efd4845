/*
 * A Dagger Factory for MomentFollowRepository that constructs a fresh repository with no arguments
 * on every get().
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class MomentFollowRepository_Factory implements Factory<MomentFollowRepository> {
  @Override
  public MomentFollowRepository get() {
    return newInstance();
  }

  public static MomentFollowRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MomentFollowRepository newInstance() {
    return new MomentFollowRepository();
  }

  private static final class InstanceHolder {
    /**
     * The holder class keeps the single shared factory and creates it only when create() is first
     * called.
     */
    private static final MomentFollowRepository_Factory INSTANCE = new MomentFollowRepository_Factory();
  }
}
