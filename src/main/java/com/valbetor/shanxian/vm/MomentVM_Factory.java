/*
 * Builds MomentVM instances for Dagger. create keeps a MomentRepository provider, and each get()
 * asks it for a repository and passes the result to newInstance, which calls the constructor.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.MomentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentVM_Factory implements Factory<MomentVM> {
  private final Provider<MomentRepository> repositoryProvider;

  public MomentVM_Factory(Provider<MomentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MomentVM get() {
    // The repository is resolved per call, so the provider's scoping decides whether it is shared.
    return newInstance(repositoryProvider.get());
  }

  public static MomentVM_Factory create(Provider<MomentRepository> repositoryProvider) {
    return new MomentVM_Factory(repositoryProvider);
  }

  public static MomentVM newInstance(MomentRepository repository) {
    return new MomentVM(repository);
  }
}
