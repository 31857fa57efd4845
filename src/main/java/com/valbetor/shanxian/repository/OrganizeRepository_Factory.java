/*
 * A Dagger Factory for OrganizeRepository; each get() builds a new repository through the
 * no-argument constructor.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class OrganizeRepository_Factory implements Factory<OrganizeRepository> {
  @Override
  public OrganizeRepository get() {
    return newInstance();
  }

  public static OrganizeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrganizeRepository newInstance() {
    return new OrganizeRepository();
  }

  private static final class InstanceHolder {
    /**
     * create() returns this one instance, which is constructed when the holder first loads.
     */
    private static final OrganizeRepository_Factory INSTANCE = new OrganizeRepository_Factory();
  }
}
