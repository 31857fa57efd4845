/*
 * Builds MatchListVm instances for Dagger. create stores a MatchRepository provider, and each
 * get() pulls one repository from it and passes it to newInstance, which invokes the constructor.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.MatchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchListVm_Factory implements Factory<MatchListVm> {
  private final Provider<MatchRepository> repositoryProvider;

  public MatchListVm_Factory(Provider<MatchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MatchListVm get() {
    // The repository is resolved per call, so whether VMs share one repository depends on the
    // provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static MatchListVm_Factory create(Provider<MatchRepository> repositoryProvider) {
    return new MatchListVm_Factory(repositoryProvider);
  }

  public static MatchListVm newInstance(MatchRepository repository) {
    return new MatchListVm(repository);
  }
}
