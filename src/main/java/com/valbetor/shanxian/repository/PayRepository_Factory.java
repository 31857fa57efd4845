/*
 * A Dagger Factory that makes a new PayRepository on every get() through newInstance.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class PayRepository_Factory implements Factory<PayRepository> {
  @Override
  public PayRepository get() {
    return newInstance();
  }

  public static PayRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PayRepository newInstance() {
    return new PayRepository();
  }

  private static final class InstanceHolder {
    /**
     * The single shared factory is built lazily when create() first runs.
     */
    private static final PayRepository_Factory INSTANCE = new PayRepository_Factory();
  }
}
