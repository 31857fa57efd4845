/*
 * Creates SettingVm from a SettingRepository provider; get() fetches the repository when called
 * and newInstance() runs the constructor, so each call yields a new SettingVm.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.SettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingVm_Factory implements Factory<SettingVm> {
  private final Provider<SettingRepository> repositoryProvider;

  public SettingVm_Factory(Provider<SettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingVm get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingVm_Factory create(Provider<SettingRepository> repositoryProvider) {
    return new SettingVm_Factory(repositoryProvider);
  }

  /**
   * Direct entry point for callers that already hold a SettingRepository and need no provider.
   */
  public static SettingVm newInstance(SettingRepository repository) {
    return new SettingVm(repository);
  }
}
