/*
 * Adds LoginVM to Hilt's ViewModel bindings. BindsModule places the injected LoginVM into a
 * ViewModel map under its class-name key, and KeyModule contributes that key to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginVM_HiltModules {
  private LoginVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.LoginVM")
    public abstract ViewModel binds(LoginVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey above exactly, or the set entry and the map entry no longer
      // refer to the same VM.
      return "com.valbetor.shanxian.vm.LoginVM";
    }
  }
}
