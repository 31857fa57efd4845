/*
 * Builds VoiceRecordVM objects for Dagger. It keeps providers for an upload repository and a user
 * repository, and get resolves each one and passes them to newInstance, which calls the
 * constructor. create builds a factory around the two providers.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.UploadRepository;
import com.valbetor.shanxian.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceRecordVM_Factory implements Factory<VoiceRecordVM> {
  private final Provider<UploadRepository> repositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public VoiceRecordVM_Factory(Provider<UploadRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VoiceRecordVM get() {
    // The order is the reverse of UserVm's: upload repository first, then user repository,
    // matching VoiceRecordVM's constructor. Each call resolves both providers afresh.
    return newInstance(repositoryProvider.get(), userRepositoryProvider.get());
  }

  public static VoiceRecordVM_Factory create(Provider<UploadRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new VoiceRecordVM_Factory(repositoryProvider, userRepositoryProvider);
  }

  /**
   * Static so callers can build a VoiceRecordVM from repositories they already hold, without any
   * Provider.
   */
  public static VoiceRecordVM newInstance(UploadRepository repository,
      UserRepository userRepository) {
    return new VoiceRecordVM(repository, userRepository);
  }
}
