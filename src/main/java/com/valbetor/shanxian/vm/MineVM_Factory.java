/*
 * Creates MineVM objects for Dagger from a MineRepository provider. Each get() draws a repository
 * and forwards it to newInstance, which calls the constructor.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineVM_Factory implements Factory<MineVM> {
  private final Provider<MineRepository> repositoryProvider;

  public MineVM_Factory(Provider<MineRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MineVM get() {
    // The repository comes from the provider at call time, so this factory holds no repository
    // state.
    return newInstance(repositoryProvider.get());
  }

  public static MineVM_Factory create(Provider<MineRepository> repositoryProvider) {
    return new MineVM_Factory(repositoryProvider);
  }

  public static MineVM newInstance(MineRepository repository) {
    return new MineVM(repository);
  }
}
