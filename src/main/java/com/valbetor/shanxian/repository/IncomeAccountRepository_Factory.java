/*
 * A Dagger Factory for IncomeAccountRepository that constructs a new repository on every get()
 * through newInstance.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class IncomeAccountRepository_Factory implements Factory<IncomeAccountRepository> {
  @Override
  public IncomeAccountRepository get() {
    return newInstance();
  }

  public static IncomeAccountRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IncomeAccountRepository newInstance() {
    return new IncomeAccountRepository();
  }

  private static final class InstanceHolder {
    /**
     * create() always hands out this one instance, which is built when the holder class first
     * loads.
     */
    private static final IncomeAccountRepository_Factory INSTANCE = new IncomeAccountRepository_Factory();
  }
}
