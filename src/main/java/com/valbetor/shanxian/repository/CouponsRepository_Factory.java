/*
 * A Dagger Factory for CouponsRepository; get() delegates to newInstance, so every call constructs
 * a separate repository.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class CouponsRepository_Factory implements Factory<CouponsRepository> {
  @Override
  public CouponsRepository get() {
    return newInstance();
  }

  public static CouponsRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CouponsRepository newInstance() {
    return new CouponsRepository();
  }

  private static final class InstanceHolder {
    /**
     * This single factory instance is returned by every create() call and is initialized on first
     * use.
     */
    private static final CouponsRepository_Factory INSTANCE = new CouponsRepository_Factory();
  }
}
