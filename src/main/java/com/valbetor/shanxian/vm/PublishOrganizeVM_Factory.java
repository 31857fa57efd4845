/*
 * Builds PublishOrganizeVM for Dagger from two providers, a PublishOrganizeRepository and a
 * ScriptRepository; get() resolves both at call time and newInstance() passes them to the
 * constructor in that order.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.PublishOrganizeRepository;
import com.valbetor.shanxian.repository.ScriptRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishOrganizeVM_Factory implements Factory<PublishOrganizeVM> {
  private final Provider<PublishOrganizeRepository> repositoryProvider;

  /**
   * Supplies the ScriptRepository that newInstance() receives as its second argument,
   * playRepository.
   */
  private final Provider<ScriptRepository> playRepositoryProvider;

  public PublishOrganizeVM_Factory(Provider<PublishOrganizeRepository> repositoryProvider,
      Provider<ScriptRepository> playRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.playRepositoryProvider = playRepositoryProvider;
  }

  @Override
  public PublishOrganizeVM get() {
    // Java evaluates arguments left to right, so the PublishOrganizeRepository is fetched before
    // the ScriptRepository on each call.
    return newInstance(repositoryProvider.get(), playRepositoryProvider.get());
  }

  public static PublishOrganizeVM_Factory create(
      Provider<PublishOrganizeRepository> repositoryProvider,
      Provider<ScriptRepository> playRepositoryProvider) {
    return new PublishOrganizeVM_Factory(repositoryProvider, playRepositoryProvider);
  }

  public static PublishOrganizeVM newInstance(PublishOrganizeRepository repository,
      ScriptRepository playRepository) {
    return new PublishOrganizeVM(repository, playRepository);
  }
}
