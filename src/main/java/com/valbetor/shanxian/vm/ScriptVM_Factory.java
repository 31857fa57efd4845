/*
 * Builds ScriptVM from a ScriptRepository provider; get() requests the repository at call time and
 * newInstance() passes it to the constructor, giving a new ScriptVM per call.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.ScriptRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScriptVM_Factory implements Factory<ScriptVM> {
  private final Provider<ScriptRepository> repositoryProvider;

  public ScriptVM_Factory(Provider<ScriptRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScriptVM get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Returns a new factory each time; only the provider is stored.
   */
  public static ScriptVM_Factory create(Provider<ScriptRepository> repositoryProvider) {
    return new ScriptVM_Factory(repositoryProvider);
  }

  public static ScriptVM newInstance(ScriptRepository repository) {
    return new ScriptVM(repository);
  }
}
