/*
 * A Dagger Factory that builds EvaRepository with its no-argument constructor, giving a fresh
 * object per get().
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class EvaRepository_Factory implements Factory<EvaRepository> {
  @Override
  public EvaRepository get() {
    return newInstance();
  }

  public static EvaRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EvaRepository newInstance() {
    return new EvaRepository();
  }

  private static final class InstanceHolder {
    /**
     * This shared factory is initialized lazily, when create() first touches the holder.
     */
    private static final EvaRepository_Factory INSTANCE = new EvaRepository_Factory();
  }
}
