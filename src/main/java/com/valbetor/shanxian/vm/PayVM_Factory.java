/*
 * Produces a new PayVM per get() call, taking a PayRepository from the provider stored at
 * construction; create() and newInstance() are static entry points for Dagger.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.PayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayVM_Factory implements Factory<PayVM> {
  private final Provider<PayRepository> repositoryProvider;

  public PayVM_Factory(Provider<PayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayVM get() {
    // The provider is not called until get(), so building this factory needs no repository yet.
    return newInstance(repositoryProvider.get());
  }

  public static PayVM_Factory create(Provider<PayRepository> repositoryProvider) {
    return new PayVM_Factory(repositoryProvider);
  }

  public static PayVM newInstance(PayRepository repository) {
    return new PayVM(repository);
  }
}
