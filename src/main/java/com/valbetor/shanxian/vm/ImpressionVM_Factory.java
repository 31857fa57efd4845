/*
 * Builds ImpressionVM for Dagger: get pulls a UserRepository from the stored provider and hands it
 * to newInstance, which calls the constructor directly; create only wraps a provider.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImpressionVM_Factory implements Factory<ImpressionVM> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ImpressionVM_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ImpressionVM get() {
    // The provider is asked on every call and a new ImpressionVM results each time; repository
    // sharing depends on the provider's scope.
    return newInstance(userRepositoryProvider.get());
  }

  public static ImpressionVM_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new ImpressionVM_Factory(userRepositoryProvider);
  }

  public static ImpressionVM newInstance(UserRepository userRepository) {
    return new ImpressionVM(userRepository);
  }
}
