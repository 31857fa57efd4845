/*
 * Supplies MatchDailyVM to Dagger. The factory keeps a MatchDailyRepository provider, and on each
 * get() it draws a repository from it and builds the VM through the static newInstance, which
 * calls the constructor.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.MatchDailyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchDailyVM_Factory implements Factory<MatchDailyVM> {
  private final Provider<MatchDailyRepository> repositoryProvider;

  public MatchDailyVM_Factory(Provider<MatchDailyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MatchDailyVM get() {
    // A new MatchDailyVM is built per call, while the repository's lifetime depends on the
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static MatchDailyVM_Factory create(
      Provider<MatchDailyRepository> repositoryProvider) {
    return new MatchDailyVM_Factory(repositoryProvider);
  }

  public static MatchDailyVM newInstance(MatchDailyRepository repository) {
    return new MatchDailyVM(repository);
  }
}
