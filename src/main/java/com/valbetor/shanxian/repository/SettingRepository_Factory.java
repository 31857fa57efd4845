/*
 * A Dagger Factory for SettingRepository; each get() constructs a new repository through the
 * no-argument constructor.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class SettingRepository_Factory implements Factory<SettingRepository> {
  @Override
  public SettingRepository get() {
    return newInstance();
  }

  public static SettingRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingRepository newInstance() {
    return new SettingRepository();
  }

  private static final class InstanceHolder {
    /**
     * create() always returns this instance, which is initialized when the holder class first
     * loads.
     */
    private static final SettingRepository_Factory INSTANCE = new SettingRepository_Factory();
  }
}
