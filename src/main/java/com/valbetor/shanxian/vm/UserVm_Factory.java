/*
 * Builds UserVm objects for Dagger from two providers, one for the user repository and one for the
 * upload repository. get resolves both and hands them to newInstance, which calls the constructor.
 * create builds a factory around the providers.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.UploadRepository;
import com.valbetor.shanxian.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVm_Factory implements Factory<UserVm> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<UploadRepository> uploadProvider;

  public UserVm_Factory(Provider<UserRepository> repositoryProvider,
      Provider<UploadRepository> uploadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uploadProvider = uploadProvider;
  }

  @Override
  public UserVm get() {
    // The user repository is resolved before the upload repository, and the arguments follow the
    // constructor's order: user first, then upload. Swapping the types would not compile, since
    // the parameter types differ.
    return newInstance(repositoryProvider.get(), uploadProvider.get());
  }

  public static UserVm_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<UploadRepository> uploadProvider) {
    return new UserVm_Factory(repositoryProvider, uploadProvider);
  }

  public static UserVm newInstance(UserRepository repository, UploadRepository uploadRepository) {
    return new UserVm(repository, uploadRepository);
  }
}
