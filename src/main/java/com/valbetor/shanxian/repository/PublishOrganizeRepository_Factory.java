/*
 * A Dagger Factory for PublishOrganizeRepository; get() delegates to newInstance, which calls the
 * no-argument constructor each time.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class PublishOrganizeRepository_Factory implements Factory<PublishOrganizeRepository> {
  @Override
  public PublishOrganizeRepository get() {
    return newInstance();
  }

  public static PublishOrganizeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublishOrganizeRepository newInstance() {
    return new PublishOrganizeRepository();
  }

  private static final class InstanceHolder {
    /**
     * Every create() call gets this one factory instance, which is created when the holder class
     * is first accessed.
     */
    private static final PublishOrganizeRepository_Factory INSTANCE = new PublishOrganizeRepository_Factory();
  }
}
