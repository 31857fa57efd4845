/*
 * Builds WalletVM objects for Dagger. get pulls a WalletRepository from the stored provider and
 * passes it to newInstance, which calls the constructor. create wraps a provider in a new factory.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletVM_Factory implements Factory<WalletVM> {
  private final Provider<WalletRepository> repositoryProvider;

  public WalletVM_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletVM get() {
    // A new WalletVM is made on every call. Whether the repository is shared depends on the scope
    // of its provider's binding.
    return newInstance(repositoryProvider.get());
  }

  public static WalletVM_Factory create(Provider<WalletRepository> repositoryProvider) {
    return new WalletVM_Factory(repositoryProvider);
  }

  public static WalletVM newInstance(WalletRepository repository) {
    return new WalletVM(repository);
  }
}
