/*
 * Builds CommentVM for Dagger: get pulls a CommentRepository from the stored provider and hands it
 * to newInstance, which calls the constructor directly.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentVM_Factory implements Factory<CommentVM> {
  private final Provider<CommentRepository> repositoryProvider;

  public CommentVM_Factory(Provider<CommentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommentVM get() {
    // The provider is asked on every call and a new CommentVM results each time; repository
    // sharing depends on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static CommentVM_Factory create(Provider<CommentRepository> repositoryProvider) {
    return new CommentVM_Factory(repositoryProvider);
  }

  public static CommentVM newInstance(CommentRepository repository) {
    return new CommentVM(repository);
  }
}
