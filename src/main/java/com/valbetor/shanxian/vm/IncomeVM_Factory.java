/*
 * Builds IncomeVM instances for Dagger. create stores the repository provider, and each get() asks
 * that provider for an IncomeAccountRepository and passes it to newInstance, which calls the
 * IncomeVM constructor directly.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.IncomeAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomeVM_Factory implements Factory<IncomeVM> {
  private final Provider<IncomeAccountRepository> repositoryProvider;

  public IncomeVM_Factory(Provider<IncomeAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IncomeVM get() {
    // The repository is fetched on every call, not when the factory is built, so the provider's
    // scoping decides whether VMs share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static IncomeVM_Factory create(
      Provider<IncomeAccountRepository> repositoryProvider) {
    return new IncomeVM_Factory(repositoryProvider);
  }

  public static IncomeVM newInstance(IncomeAccountRepository repository) {
    return new IncomeVM(repository);
  }
}
