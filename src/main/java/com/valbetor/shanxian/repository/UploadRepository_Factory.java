/*
 * A Dagger Factory that yields a new UploadRepository per get() by calling newInstance.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  @Override
  public UploadRepository get() {
    return newInstance();
  }

  public static UploadRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadRepository newInstance() {
    return new UploadRepository();
  }

  private static final class InstanceHolder {
    /**
     * The single shared factory is created on first access through create().
     */
    private static final UploadRepository_Factory INSTANCE = new UploadRepository_Factory();
  }
}
