/*
 * Creates MatchFilterVM objects for Dagger from a MatchFilterRepository provider. get() fetches a
 * repository and forwards it to newInstance, and create builds the factory around the provider.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.MatchFilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchFilterVM_Factory implements Factory<MatchFilterVM> {
  private final Provider<MatchFilterRepository> repositoryProvider;

  public MatchFilterVM_Factory(Provider<MatchFilterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MatchFilterVM get() {
    // The provider is queried on each call, so the factory holds no repository of its own.
    return newInstance(repositoryProvider.get());
  }

  public static MatchFilterVM_Factory create(
      Provider<MatchFilterRepository> repositoryProvider) {
    return new MatchFilterVM_Factory(repositoryProvider);
  }

  /**
   * Constructs the VM directly from a given repository, which callers outside Dagger can use to
   * skip the provider.
   */
  public static MatchFilterVM newInstance(MatchFilterRepository repository) {
    return new MatchFilterVM(repository);
  }
}
