/*
 * Registers GlobalSearchVM with Hilt's view-model lookup: BindsModule puts it into a ViewModel map
 * under its class-name string, and KeyModule adds that same string to a set of keys.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GlobalSearchVM_HiltModules {
  private GlobalSearchVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.GlobalSearchVM")
    public abstract ViewModel binds(GlobalSearchVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey on BindsModule exactly, or the key set and the map
      // would not line up with each other.
      return "com.valbetor.shanxian.vm.GlobalSearchVM";
    }
  }
}
