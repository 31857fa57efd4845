/*
 * Builds FollowVM for Dagger: get pulls a UserRepository from the stored provider and hands it to
 * newInstance, which calls the constructor directly.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowVM_Factory implements Factory<FollowVM> {
  private final Provider<UserRepository> repositoryProvider;

  public FollowVM_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FollowVM get() {
    // The provider is asked on every call and a new FollowVM results each time; repository sharing
    // depends on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static FollowVM_Factory create(Provider<UserRepository> repositoryProvider) {
    return new FollowVM_Factory(repositoryProvider);
  }

  public static FollowVM newInstance(UserRepository repository) {
    return new FollowVM(repository);
  }
}
