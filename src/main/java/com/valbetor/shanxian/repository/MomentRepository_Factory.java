/*
 * A Dagger Factory for MomentRepository; get() goes through newInstance and never reuses an
 * earlier repository.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class MomentRepository_Factory implements Factory<MomentRepository> {
  @Override
  public MomentRepository get() {
    return newInstance();
  }

  public static MomentRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MomentRepository newInstance() {
    return new MomentRepository();
  }

  private static final class InstanceHolder {
    /**
     * This shared factory is initialized lazily on the first create() call.
     */
    private static final MomentRepository_Factory INSTANCE = new MomentRepository_Factory();
  }
}
