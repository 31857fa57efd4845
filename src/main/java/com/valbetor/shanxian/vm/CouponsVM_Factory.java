/*
 * Builds CouponsVM for Dagger: get pulls a CouponsRepository from the stored provider and hands it
 * to newInstance, which calls the constructor directly.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.CouponsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsVM_Factory implements Factory<CouponsVM> {
  private final Provider<CouponsRepository> repositoryProvider;

  public CouponsVM_Factory(Provider<CouponsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponsVM get() {
    // The provider is asked on every call and a new CouponsVM results each time; repository
    // sharing depends on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static CouponsVM_Factory create(Provider<CouponsRepository> repositoryProvider) {
    return new CouponsVM_Factory(repositoryProvider);
  }

  public static CouponsVM newInstance(CouponsRepository repository) {
    return new CouponsVM(repository);
  }
}
