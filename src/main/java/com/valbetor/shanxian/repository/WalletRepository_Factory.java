/*
 * A Dagger Factory for WalletRepository; get() builds a fresh repository each time through the
 * no-argument constructor.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class WalletRepository_Factory implements Factory<WalletRepository> {
  @Override
  public WalletRepository get() {
    return newInstance();
  }

  public static WalletRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WalletRepository newInstance() {
    return new WalletRepository();
  }

  private static final class InstanceHolder {
    /**
     * This one factory instance is initialized lazily when create() first loads the holder.
     */
    private static final WalletRepository_Factory INSTANCE = new WalletRepository_Factory();
  }
}
