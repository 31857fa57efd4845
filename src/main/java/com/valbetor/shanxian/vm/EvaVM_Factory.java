/*
 * Builds EvaVM for Dagger: get pulls an EvaRepository from the stored provider and hands it to
 * newInstance, which calls the constructor directly.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.EvaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaVM_Factory implements Factory<EvaVM> {
  private final Provider<EvaRepository> repositoryProvider;

  public EvaVM_Factory(Provider<EvaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EvaVM get() {
    // The provider is asked on every call and a new EvaVM results each time; repository sharing
    // depends on its scope.
    return newInstance(repositoryProvider.get());
  }

  public static EvaVM_Factory create(Provider<EvaRepository> repositoryProvider) {
    return new EvaVM_Factory(repositoryProvider);
  }

  public static EvaVM newInstance(EvaRepository repository) {
    return new EvaVM(repository);
  }
}
