/*
 * Adds MatchVM to Hilt's ViewModel bindings. BindsModule maps MatchVM's class-name key to the
 * injected instance, and KeyModule contributes that key to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchVM_HiltModules {
  private MatchVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.MatchVM")
    public abstract ViewModel binds(MatchVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to stay identical to the StringKey in BindsModule, including when the class is
      // renamed.
      return "com.valbetor.shanxian.vm.MatchVM";
    }
  }
}
