/*
 * Registers SettingVm with Hilt through two Dagger modules: one binds the instance into a
 * ViewModel map under a string key, and the other adds the same string to a set of keys.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingVm_HiltModules {
  private SettingVm_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.SettingVm")
    public abstract ViewModel binds(SettingVm vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the BindsModule map key, so the set entry and the map entry name the same
      // class.
      return "com.valbetor.shanxian.vm.SettingVm";
    }
  }
}
