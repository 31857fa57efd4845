/*
 * A Dagger Factory for RecommendRepository that returns a freshly constructed repository from each
 * get().
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class RecommendRepository_Factory implements Factory<RecommendRepository> {
  @Override
  public RecommendRepository get() {
    return newInstance();
  }

  public static RecommendRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecommendRepository newInstance() {
    return new RecommendRepository();
  }

  private static final class InstanceHolder {
    /**
     * This one shared factory is created only when create() first touches the holder.
     */
    private static final RecommendRepository_Factory INSTANCE = new RecommendRepository_Factory();
  }
}
