/*
 * Creates OrderVm objects for Dagger from an OrderRepository provider. Each get() pulls a
 * repository and hands it to newInstance, which invokes the constructor, and create wraps the
 * provider.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderVm_Factory implements Factory<OrderVm> {
  private final Provider<OrderRepository> repositoryProvider;

  public OrderVm_Factory(Provider<OrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderVm get() {
    // The repository is fetched from the provider on every call, so each OrderVm gets what the
    // provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static OrderVm_Factory create(Provider<OrderRepository> repositoryProvider) {
    return new OrderVm_Factory(repositoryProvider);
  }

  public static OrderVm newInstance(OrderRepository repository) {
    return new OrderVm(repository);
  }
}
