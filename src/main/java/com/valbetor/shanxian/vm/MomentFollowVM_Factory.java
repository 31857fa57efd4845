/*
 * Supplies MomentFollowVM to Dagger. The factory holds a MomentFollowRepository provider, and each
 * get() takes a repository from it and builds the VM through the static newInstance, which calls
 * the constructor.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.MomentFollowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentFollowVM_Factory implements Factory<MomentFollowVM> {
  private final Provider<MomentFollowRepository> repositoryProvider;

  public MomentFollowVM_Factory(Provider<MomentFollowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MomentFollowVM get() {
    // A new MomentFollowVM is built per call, while the provider controls the repository's
    // lifetime.
    return newInstance(repositoryProvider.get());
  }

  public static MomentFollowVM_Factory create(
      Provider<MomentFollowRepository> repositoryProvider) {
    return new MomentFollowVM_Factory(repositoryProvider);
  }

  public static MomentFollowVM newInstance(MomentFollowRepository repository) {
    return new MomentFollowVM(repository);
  }
}
