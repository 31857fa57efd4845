/*
 * Builds StoreVM objects for Dagger. get takes a StoreRepository from the stored provider and
 * passes it to newInstance, which calls the constructor. create wraps a provider in a new factory.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.StoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreVM_Factory implements Factory<StoreVM> {
  private final Provider<StoreRepository> repositoryProvider;

  public StoreVM_Factory(Provider<StoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoreVM get() {
    // The provider is asked again on every call, so whether two StoreVMs share a repository
    // depends on that binding's scope.
    return newInstance(repositoryProvider.get());
  }

  public static StoreVM_Factory create(Provider<StoreRepository> repositoryProvider) {
    return new StoreVM_Factory(repositoryProvider);
  }

  public static StoreVM newInstance(StoreRepository repository) {
    return new StoreVM(repository);
  }
}
