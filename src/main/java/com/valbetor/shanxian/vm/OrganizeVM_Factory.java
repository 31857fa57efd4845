/*
 * Creates OrganizeVM for Dagger from an OrganizeRepository provider; get() fetches the repository
 * at call time and hands it to newInstance(), which runs the constructor.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.OrganizeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizeVM_Factory implements Factory<OrganizeVM> {
  private final Provider<OrganizeRepository> repositoryProvider;

  public OrganizeVM_Factory(Provider<OrganizeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrganizeVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static OrganizeVM_Factory create(Provider<OrganizeRepository> repositoryProvider) {
    return new OrganizeVM_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this directly and skip the provider.
   */
  public static OrganizeVM newInstance(OrganizeRepository repository) {
    return new OrganizeVM(repository);
  }
}
