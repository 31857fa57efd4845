/*
 * Builds MatchVM instances for Dagger from a MatchRepository provider and a MineRepository
 * provider, the latter stored as userRepositoryProvider. Each get() fetches both values, the
 * MatchRepository first, and passes them to newInstance, which calls the MatchVM constructor.
 * create only wraps the providers.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.MatchRepository;
import com.valbetor.shanxian.repository.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchVM_Factory implements Factory<MatchVM> {
  private final Provider<MatchRepository> repositoryProvider;

  /**
   * Supplies the MineRepository, which the constructor takes as its second argument.
   */
  private final Provider<MineRepository> userRepositoryProvider;

  public MatchVM_Factory(Provider<MatchRepository> repositoryProvider,
      Provider<MineRepository> userRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MatchVM get() {
    // Both repositories are resolved on each call, so each new MatchVM gets whatever the two
    // providers currently yield.
    return newInstance(repositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MatchVM_Factory create(Provider<MatchRepository> repositoryProvider,
      Provider<MineRepository> userRepositoryProvider) {
    return new MatchVM_Factory(repositoryProvider, userRepositoryProvider);
  }

  public static MatchVM newInstance(MatchRepository repository,
      MineRepository userRepository) {
    return new MatchVM(repository, userRepository);
  }
}
