/*
 * A Dagger Factory for MineRepository; newInstance backs get(), so each call makes a separate
 * object.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class MineRepository_Factory implements Factory<MineRepository> {
  @Override
  public MineRepository get() {
    return newInstance();
  }

  public static MineRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MineRepository newInstance() {
    return new MineRepository();
  }

  private static final class InstanceHolder {
    /**
     * There is one factory instance, built when create() first loads this holder.
     */
    private static final MineRepository_Factory INSTANCE = new MineRepository_Factory();
  }
}
