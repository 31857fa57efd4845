/*
 * Builds GlobalSearchVM for Dagger: get pulls a GlobalSearchRepository from the stored provider
 * and hands it to newInstance, which calls the constructor directly; create only wraps a provider.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.GlobalSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSearchVM_Factory implements Factory<GlobalSearchVM> {
  private final Provider<GlobalSearchRepository> repositoryProvider;

  public GlobalSearchVM_Factory(Provider<GlobalSearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GlobalSearchVM get() {
    // The provider is asked on every call and a new GlobalSearchVM results each time; repository
    // sharing depends on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static GlobalSearchVM_Factory create(Provider<GlobalSearchRepository> repositoryProvider) {
    return new GlobalSearchVM_Factory(repositoryProvider);
  }

  public static GlobalSearchVM newInstance(GlobalSearchRepository repository) {
    return new GlobalSearchVM(repository);
  }
}
