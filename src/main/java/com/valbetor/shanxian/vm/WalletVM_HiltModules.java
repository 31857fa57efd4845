/*
 * Registers WalletVM with Hilt. One module binds the instance into a ViewModel map under its
 * class-name key, and the other adds that key string to a set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WalletVM_HiltModules {
  private WalletVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.WalletVM")
    public abstract ViewModel binds(WalletVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the BindsModule @StringKey exactly, so the set entry and the map entry pair up.
      return "com.valbetor.shanxian.vm.WalletVM";
    }
  }
}
