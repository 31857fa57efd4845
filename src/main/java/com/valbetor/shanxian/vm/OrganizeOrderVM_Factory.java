/*
 * Builds OrganizeOrderVM objects for Dagger: get() pulls an OrganizeRepository from the stored
 * provider and passes it to newInstance(), which calls the constructor directly.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.OrganizeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizeOrderVM_Factory implements Factory<OrganizeOrderVM> {
  private final Provider<OrganizeRepository> repositoryProvider;

  public OrganizeOrderVM_Factory(Provider<OrganizeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrganizeOrderVM get() {
    // Asks the provider on every call and builds a new view model each time; whether repositories
    // are shared depends on the provider's own scope.
    return newInstance(repositoryProvider.get());
  }

  public static OrganizeOrderVM_Factory create(Provider<OrganizeRepository> repositoryProvider) {
    return new OrganizeOrderVM_Factory(repositoryProvider);
  }

  public static OrganizeOrderVM newInstance(OrganizeRepository repository) {
    return new OrganizeOrderVM(repository);
  }
}
