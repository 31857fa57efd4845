/*
 * Creates RecommendVM objects: get() asks the stored provider for a RecommendRepository and
 * newInstance() passes it to the constructor, producing a new view model per call.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.RecommendRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendVM_Factory implements Factory<RecommendVM> {
  private final Provider<RecommendRepository> repositoryProvider;

  public RecommendVM_Factory(Provider<RecommendRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecommendVM get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Each create() call returns a separate factory around the given provider.
   */
  public static RecommendVM_Factory create(Provider<RecommendRepository> repositoryProvider) {
    return new RecommendVM_Factory(repositoryProvider);
  }

  public static RecommendVM newInstance(RecommendRepository repository) {
    return new RecommendVM(repository);
  }
}
