/*
 * Builds LoginVM instances for Dagger from two providers, one for LoginRepository and one for
 * UploadRepository. Each get() asks both providers for a value, the login repository first, and
 * hands them to newInstance, which calls the LoginVM constructor directly. create only wraps the
 * two providers.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.LoginRepository;
import com.valbetor.shanxian.repository.UploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVM_Factory implements Factory<LoginVM> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  public LoginVM_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  @Override
  public LoginVM get() {
    // Both dependencies are resolved on every call, so each new LoginVM receives whatever its
    // providers return at that moment.
    return newInstance(repositoryProvider.get(), uploadRepositoryProvider.get());
  }

  public static LoginVM_Factory create(Provider<LoginRepository> repositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new LoginVM_Factory(repositoryProvider, uploadRepositoryProvider);
  }

  /**
   * Lets callers build a LoginVM with explicit repositories and no providers, using the same
   * argument order as the constructor.
   */
  public static LoginVM newInstance(LoginRepository repository,
      UploadRepository uploadRepository) {
    return new LoginVM(repository, uploadRepository);
  }
}
